package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

// Stand-in for Bukkit's WallSign.
public class WallSign extends BlockData {
    private final BlockFace facing;

    /**
     * Always oak here; Bukkit wall signs come in every wood.
     */
    public WallSign(BlockFace facing) { super(Material.OAK_WALL_SIGN); this.facing = facing; }

    public BlockFace getFacing() { return facing; }
}
