package org.bukkit;

// Stand-in for Bukkit's Material.
public enum Material { AIR, CHEST, OAK_WALL_SIGN, BIRCH_PLANKS }
