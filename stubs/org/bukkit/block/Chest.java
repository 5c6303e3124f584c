package org.bukkit.block;

import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

// Stand-in for Bukkit's Chest.
public class Chest extends BlockState {

    public Chest(Block block) { super(block); }

    public Inventory getInventory() {
        // Any chest beside it makes a double chest here, whatever its facing or type.
        return new Inventory(Arrays.stream(BlockFace.values()).anyMatch(face -> face.y == 0 && getBlock().getRelative(face).getType() == Material.CHEST) ? 54 : 27);
    }
}
