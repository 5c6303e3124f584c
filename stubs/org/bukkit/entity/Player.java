package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permissible;

// Stand-in for Bukkit's Player.
public class Player extends Permissible implements CommandSender {
    private final String name;
    private boolean sneaking;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public World getWorld() { return Bukkit.getServer().getWorld(); }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Printed to server output, not sent to a player's client.
     */
    public void sendMessage(String message) { Bukkit.getServer().print("[to " + name + "] " + message); }
}
