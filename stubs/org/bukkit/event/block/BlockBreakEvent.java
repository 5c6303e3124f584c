package org.bukkit.event.block;

import org.bukkit.block.Block;

// Stand-in for Bukkit's BlockBreakEvent.
public record BlockBreakEvent(Block getBlock) {
}
