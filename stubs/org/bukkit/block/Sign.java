package org.bukkit.block;

// Stand-in for Bukkit's Sign.
public class Sign extends BlockState {
    private final String[] lines;

    public Sign(Block block) { super(block); lines = block.lines.clone(); }

    public String getLine(int index) { return lines[index]; }

    public String[] getLines() { return lines.clone(); }

    public void setLine(int index, String line) { lines[index] = line; }

    /**
     * Returns nothing; Bukkit's update returns a boolean.
     */
    public void update() { getBlock().lines = lines.clone(); }
}
