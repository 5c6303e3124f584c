/*
 * Static helpers that send fixed chat lines to a player: a pointer to the help command, a two-line
 * help listing, and a confirmation echoing the new size and price; none of them keeps state.
 */
package com.pelnobex.buyableplayerchests.Files;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class messages {

    public static void defaultMessage(Player p) {
        p.sendMessage(ChatColor.AQUA + "[BPC] " + ChatColor.WHITE + "Use /bpc help");
    }

    public static void BPCHelp(Player p) {
        p.sendMessage(org.bukkit.ChatColor.WHITE + "[" + org.bukkit.ChatColor.AQUA + "Buyable Player Chests" + org.bukkit.ChatColor.WHITE + "]");
        p.sendMessage(org.bukkit.ChatColor.AQUA + "1. " + org.bukkit.ChatColor.WHITE + "Use /bpc price <size> <price> (change chest prices)");
    }

    public static void BPCPrice(Player p, String size, double price) {
        // The price is concatenated as a double, so 5 prints as 5.0.
        p.sendMessage(org.bukkit.ChatColor.AQUA + "[BPC] " + org.bukkit.ChatColor.WHITE + size + " chest changed to " + price);
    }
}
