/*
 * Turns wall signs on chests into shop signs that sell chest ownership and restrict who may open
 * those chests. A sign reading BPC on a chest becomes an unlocked buy sign; right-clicking it
 * charges the player, locks it under their name and records the purchase in ChestConfig, while
 * sneak-right-clicking your own locked sign refunds half and unlocks it. Right-clicking a chest
 * looks for a nearby shop sign and cancels the opening unless it names the player. Prices come
 * from the fields set by setChestPrice, and purchase limits come from getMax.
 */
package com.pelnobex.buyableplayerchests.Listeners;

import com.pelnobex.buyableplayerchests.BuyablePlayerChests;
import com.pelnobex.buyableplayerchests.Files.ChestConfig;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.permissions.Permissible;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class LockListener implements Listener {

    /**
     * Matches a whole first line equal to either header, case-insensitively, since matches() must
     * consume the full line.
     */
    private static final String SHOP_SIGN = "(?i)§2\\[Unlocked]|§4\\[Locked]";
    /**
     * Prices are whole units and stay zero until setChestPrice is called.
     */
    private int doubleChest;
    private int singleChest;

    public void setChestPrice(int doubleChest, int singleChest) {
        this.doubleChest = doubleChest;
        this.singleChest = singleChest;
    }

    /**
     * A 54-slot inventory means the chest is joined into a double chest; anything else uses the
     * single price, and the int is widened to double for the economy calls.
     */
    private double getChestPrice(Block blockAttached) {
        final Chest ch = (Chest) blockAttached.getState();
        int chestCost;

        if (ch.getInventory().getSize() == 54)
            chestCost = doubleChest;
        else
            chestCost = singleChest;

        return chestCost;
    }

    /**
     * Rewrites all four lines: unlocked shows the buy text, full price and an empty owner line;
     * locked shows the player's name and half the price by integer division, so a double price of
     * 25 displays as $12.
     */
    private void setSignText(Block blockAttached, Block signBlock, Player p, boolean unlocked) {
        final Chest ch = (Chest) blockAttached.getState();
        final Sign s = (Sign) signBlock.getState();

        if (ch.getInventory().getSize() == 54) {
            if (unlocked) {
                s.setLine(0, "§2[Unlocked]");
                s.setLine(1, "");
                s.setLine(2, "§6Buy Large Chest");
                s.setLine(3, "§a$" + doubleChest);
            } else {
                s.setLine(0, "§4[Locked]");
                s.setLine(1, p.getName());
                s.setLine(2, "§6Sell Chest");
                s.setLine(3, "§a$" + (doubleChest / 2));
            }
        } else {
            if (unlocked) {
                s.setLine(0, "§2[Unlocked]");
                s.setLine(1, "");
                s.setLine(2, "§6Buy Small Chest");
                s.setLine(3, "§a$" + singleChest);
            } else {
                s.setLine(0, "§4[Locked]");
                s.setLine(1, p.getName());
                s.setLine(2, "§6Sell Chest");
                s.setLine(3, "§a$" + (singleChest / 2));
            }
        }
        // The Sign is a snapshot of the block state, so without update() none of the new lines
        // reach the world.
        s.update();
    }

    @EventHandler
    private void onPlayerSignPlace(SignChangeEvent e) {

        final Block signBlock = e.getBlock();

        // A wall sign faces away from the block it hangs on, so the opposite of its facing gives
        // that block.
        if (!(signBlock.getState().getBlockData() instanceof WallSign signData)) {
            return;
        }

        final BlockFace attached = signData.getFacing().getOppositeFace();
        final Block blockAttached = signBlock.getRelative(attached);

        // Only Material.CHEST qualifies, and the BPC text is checked after the material, so other
        // wall signs on chests are left untouched.
        if (blockAttached.getBlockData().getMaterial().equals(Material.CHEST)) {

            if (!Objects.requireNonNull(e.getLine(0)).equalsIgnoreCase("BPC")) return;
            if (!e.getPlayer().hasPermission("BPC.Create")) return;

            final Chest ch = (Chest) blockAttached.getState();
            e.setLine(0, "§2[Unlocked]");


            if (ch.getInventory().getSize() == 54) {
                e.setLine(2, "§6Buy Large Chest");
                e.setLine(3, "§a$" + doubleChest);
            } else {
                e.setLine(2, "§6Buy Small Chest");
                e.setLine(3, "§a$" + singleChest);
            }
        } else {

            if (!Objects.requireNonNull(e.getLine(0)).equalsIgnoreCase("BPC")) return;
            e.getPlayer().sendMessage(ChatColor.RED + "[BPC] " + ChatColor.RED + " must be created on Chest!");
            // A BPC sign on anything but a chest is broken and dropped as an item.
            e.getBlock().breakNaturally();
        }
    }

    private void checkSignContents(Block b, PlayerInteractEvent e) {
        final Sign signOnChest = (Sign) b.getState();
        if (e.getPlayer().hasPermission("BPC.Bypass")) return;
        if (signOnChest.getLine(0).equalsIgnoreCase("§2[Unlocked]") || signOnChest.getLine(0).equalsIgnoreCase("§4[Locked]")) {
            if (!signOnChest.getLine(1).equalsIgnoreCase(e.getPlayer().getName())) {
                e.setCancelled(true);
            }
        }
    }

    // Highest numeric suffix of the player's permissions under the root; -1 means unlimited
    public int getMax(String permissionRoot, Permissible permissible) {
        if (permissible.isOp()) {
            return -1;
        }
        // The AtomicInteger is only a mutable holder the lambda can update; starting at 0, a
        // player with no numeric permission under the root gets 0.
        final AtomicInteger max = new AtomicInteger();
        // Permissions are lowercased before the prefix test, so the root must be lower case. With
        // root "bpc.": bpc.3 and bpc.5 give 5, bpc.create is skipped as non-numeric, bpc.* gives
        // -1.
        permissible.getEffectivePermissions().stream()
                .map(PermissionAttachmentInfo::getPermission)
                .map(String::toLowerCase)
                .filter(value -> value.startsWith(permissionRoot))
                .map(value -> value.replace(permissionRoot, ""))
                .forEach(value -> {
                    if (value.equalsIgnoreCase("*")) {
                        max.set(-1);
                        return;
                    }
                    // Once "*" sets -1 no number can override it.
                    if (max.get() == -1) {
                        return;
                    }
                    try {
                        int amount = Integer.parseInt(value);
                        if (amount > max.get()) {
                            max.set(amount);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                });
        return max.get();
    }

    @EventHandler
    private void onPlayerInteract(PlayerInteractEvent e) {

        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        if (Objects.requireNonNull(e.getClickedBlock()).getState() instanceof Sign s) {

            final Player p = e.getPlayer();

            if (!s.getLine(0).equalsIgnoreCase("§2[Unlocked]") && !s.getLine(0).equalsIgnoreCase("§4[Locked]")) {
                return;
            }

            final World world = p.getWorld();
            // PwC holds the names of players with a recorded chest count; each also has
            // "<name>.chests" and a "<name>.locations" list of location strings.
            final List<String> PwC = ChestConfig.get().getStringList("PwC");
            final List<String> playerLocations = ChestConfig.get().getStringList(p.getName() + ".locations");

            final Block signBlock = s.getBlock();
            final WallSign signData = (WallSign) signBlock.getBlockData();

            final BlockFace attached = signData.getFacing().getOppositeFace();
            final Block blockAttached = signBlock.getRelative(attached);

            // The stored count is read only for names in PwC; anyone else starts from 0.
            final int chestCount = PwC.contains(p.getName()) ? Integer.parseInt(Objects.requireNonNull(ChestConfig.get().getString(p.getName() + ".chests"))) : 0;

            if (s.getLine(0).equalsIgnoreCase("§2[Unlocked]")) {

                // -1 means unlimited. With bpc.2, owning 1 gives 2 < 2, false, so the purchase
                // goes on; owning 2 gives 2 < 3 and it is refused; with no numeric permission the
                // maximum is 0, so every purchase is refused.
                if (getMax("bpc.", p) < chestCount + 1 && getMax("bpc.", p) != -1) {

                    p.sendMessage(ChatColor.RED + "You own the max amount of chests!");
                    return;
                }
                final double playerBalance = BuyablePlayerChests.getEconomy().getBalance(p);

                if (playerBalance >= getChestPrice(blockAttached)) {

                    BuyablePlayerChests.getEconomy().withdrawPlayer(p, getChestPrice(blockAttached));
                    world.playEffect(s.getLocation(), Effect.STEP_SOUND, Material.BIRCH_PLANKS);
                    Bukkit.broadcastMessage(ChatColor.AQUA + "[BPC] " + ChatColor.WHITE + p.getName() + " Purchased a Chest!");

                    setSignText(blockAttached, signBlock, p, false);

                    ChestConfig.get().set(p.getName() + ".chests", (chestCount + 1));
                    if (!PwC.contains(p.getName())) {
                        PwC.add(p.getName());
                        ChestConfig.get().set("PwC", PwC);
                    }
                    // Locations are stored as Location.toString(), and selling removes the same
                    // string, so both must come from the same attached block.
                    playerLocations.add(blockAttached.getLocation().toString());
                    ChestConfig.get().set(p.getName() + ".locations", playerLocations);
                    ChestConfig.save();
                } else {
                    p.sendMessage(ChatColor.RED + "You don't have enough Money!");
                }
            } else if (s.getLine(0).equalsIgnoreCase("§4[Locked]") && e.getPlayer().isSneaking() && s.getLine(1).equalsIgnoreCase(p.getName())) {

                BuyablePlayerChests.getEconomy().depositPlayer(p, getChestPrice(blockAttached) / 2.0);

                int newChestCount = (chestCount > 0) ? chestCount - 1 : 0;

                setSignText(blockAttached, signBlock, p, true);

                if (newChestCount > 0) {
                    ChestConfig.get().set(p.getName() + ".chests", newChestCount);
                } else {
                    PwC.remove(p.getName());
                    ChestConfig.get().set("PwC", PwC);
                    // At zero the player's whole section is cleared, count and location list
                    // included.
                    ChestConfig.get().set(p.getName(), null);
                    ChestConfig.get().set(p.getName() + ".locations", null);
                }
                playerLocations.remove(blockAttached.getLocation().toString());
                ChestConfig.get().set(p.getName() + ".locations", playerLocations);
                ChestConfig.save();
                e.getPlayer().sendMessage(ChatColor.AQUA + "[BPC] " + ChatColor.RED + "Chest sold!");
                System.out.println("[BPC] " + p.getName() + " Sold a Chest!");

            }

        } else if (e.getClickedBlock().getState() instanceof Chest) {

            // Scans every BlockFace value, including SELF and the diagonal ones, so signs beyond
            // the six direct neighbours count; the first shop sign found settles the check and
            // ends the scan.
            for (final BlockFace face : BlockFace.values()) {
                Block nextBlock = e.getClickedBlock().getRelative(face);
                if (nextBlock.getState() instanceof Sign sign && sign.getLine(0).matches(SHOP_SIGN)) {
                    checkSignContents(nextBlock, e);
                    break;
                }
                // A 54-slot neighbour means a double chest, so signs around chests next to the
                // clicked block are checked too; the inner break leaves only the innermost loop,
                // so checkSignContents may run again, repeating the same cancel.
                if (nextBlock.getState() instanceof Chest nextChest) {
                    if (nextChest.getInventory().getSize() == 54) {
                        for (BlockFace side : BlockFace.values()) {
                            final Block otherHalf = e.getClickedBlock().getRelative(side);
                            if (otherHalf.getState() instanceof Chest) {
                                for (BlockFace otherSide : BlockFace.values()) {
                                    final Block nextToHalf = otherHalf.getRelative(otherSide);
                                    if (nextToHalf.getState() instanceof Sign sign && sign.getLine(0).matches(SHOP_SIGN)) {
                                        checkSignContents(nextToHalf, e);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
