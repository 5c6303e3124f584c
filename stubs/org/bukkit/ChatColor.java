package org.bukkit;

// Stand-in for Bukkit's ChatColor.
public enum ChatColor {
    AQUA, WHITE;

    public String toString() { return this == AQUA ? "§b" : "§f"; }
}
