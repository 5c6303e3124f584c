package org.bukkit;

// Stand-in for Bukkit's Location.
public record Location(World world, int x, int y, int z) {
}
