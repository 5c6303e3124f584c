package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

// Stand-in for Bukkit's BlockState.
public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    /**
     * Reads the live block, where Bukkit's state holds a snapshot.
     */
    public BlockData getBlockData() { return block.getBlockData(); }

    public Location getLocation() { return block.getLocation(); }
}
