/*
 * Keeps locked shop signs from being broken by anyone but the named owner or a BPC.Bypass holder,
 * and when one is broken removes that owner from ChestConfig.
 */
package com.pelnobex.buyableplayerchests.Listeners;

import com.pelnobex.buyableplayerchests.Files.ChestConfig;

import java.util.List;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignBreakListener implements Listener {

    @EventHandler
    private void playerBreakSign(BlockBreakEvent e) {

        if (!(e.getBlock().getState() instanceof Sign s)) return;

        final List<String> PwC = ChestConfig.get().getStringList("PwC");

        if (s.getLine(0).equalsIgnoreCase("§4[Locked]")) {
            if (!s.getLine(1).equalsIgnoreCase(e.getPlayer().getName()) && !e.getPlayer().hasPermission("BPC.Bypass")) {
                e.setCancelled(true);
                return;
            }
            // The owner's whole section is cleared, count and every location, not only this chest;
            // unlocked signs break with no check.
            PwC.remove(s.getLine(1));
            ChestConfig.get().set("PwC", PwC);
            ChestConfig.get().set(s.getLine(1), null);
            ChestConfig.save();
            System.out.println("[BPC] " + s.getLine(1) + " Chest Removed!");
        }
    }
}
