package org.bukkit;

// Stand-in for Bukkit's Bukkit.
public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    /**
     * Returns nothing; Bukkit's returns the number of recipients.
     */
    public static void broadcastMessage(String message) { server.players.values().forEach(player -> player.sendMessage(message)); }
}
