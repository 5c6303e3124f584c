/*
 * Bukkit's BlockData is an interface; this stub is a constructible class.
 */
package org.bukkit.block.data;

import org.bukkit.Material;

// Stand-in for Bukkit's BlockData.
public class BlockData {
    private final Material material;

    public BlockData(Material material) { this.material = material; }

    public Material getMaterial() { return material; }
}
