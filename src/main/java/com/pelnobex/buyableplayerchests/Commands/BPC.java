/*
 * Handles the admin command that shows help or changes a chest price: onCommand dispatches on the
 * argument count, one argument shows the help text, three go to threeArguments, and tab completion
 * offers the two chest sizes.
 */
package com.pelnobex.buyableplayerchests.Commands;

import com.pelnobex.buyableplayerchests.BuyablePlayerChests;
import com.pelnobex.buyableplayerchests.Files.messages;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class BPC implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders and players lacking BPC.Admin get no reply at all; true is returned
        // in every case, so Bukkit never prints the usage text.
        if (sender instanceof Player p) {
            if (p.hasPermission("BPC.Admin")) {
                switch (args.length) {
                    case 1 -> oneArgument(p);
                    case 3 -> threeArguments(p, args[0], args[1], Double.parseDouble(args[2]));
                    default -> messages.defaultMessage(p);
                }
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // small, large
        if (cmd.getName().equalsIgnoreCase("bpc") && args[0].equalsIgnoreCase("price")) {
            return Arrays.asList("large", "small");
        }
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }

    public void oneArgument(Player p) {
        messages.BPCHelp(p);
    }

    public void threeArguments(Player p, String action, String size, double price) {
        if (action.equalsIgnoreCase("price")) {
            if (size.equalsIgnoreCase("large") || size.equalsIgnoreCase("small")) {
                // Prices below 0.1, other sizes and any action other than price are dropped
                // without a message; the size is passed on exactly as typed, so "LARGE" keeps its
                // case.
                if (price >= 0.1) {
                    BuyablePlayerChests.setChestPrice(size, price);
                    messages.BPCPrice(p, size, price);
                }
            }
        }
    }
}
