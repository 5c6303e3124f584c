package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.WallSign;

// Stand-in for Bukkit's Block.
public class Block {
    private final Location location;
    private BlockData blockData = new BlockData(Material.AIR);
    String[] lines;

    public Block(Location location) { this.location = location; }

    public Block getRelative(BlockFace face) {
        return location.world().getBlockAt(location.x() + face.x, location.y() + face.y, location.z() + face.z);
    }

    public Material getType() { return blockData.getMaterial(); }

    public void setType(Material type) { setBlockData(new BlockData(type)); }

    public BlockData getBlockData() { return blockData; }

    public void setBlockData(BlockData blockData) { this.blockData = blockData; lines = new String[]{"", "", "", ""}; }

    public BlockState getState() {
        return blockData instanceof WallSign ? new Sign(this) : getType() == Material.CHEST ? new Chest(this) : new BlockState(this);
    }

    public Location getLocation() { return location; }

    /**
     * Only sets air; Bukkit's breakNaturally also drops items.
     */
    public void breakNaturally() { setType(Material.AIR); }
}
