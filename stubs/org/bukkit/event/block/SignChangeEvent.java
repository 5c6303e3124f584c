package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.Player;

// Stand-in for Bukkit's SignChangeEvent.
public record SignChangeEvent(Block getBlock, Player getPlayer, Sign sign) {

    public String getLine(int index) { return sign.getLine(index); }

    /**
     * Writes straight into the sign snapshot; Bukkit's event keeps its own lines.
     */
    public void setLine(int index, String line) { sign.setLine(index, line); }
}
