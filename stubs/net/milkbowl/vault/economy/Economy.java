package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.entity.Player;

// Stand-in for Vault's Economy, with balances in memory.
public class Economy {
    private final Map<Player, Double> balances = new HashMap<>();

    public double getBalance(Player player) { return balances.getOrDefault(player, 0.0); }

    /**
     * Unlike Vault's, returns no response and never fails, even below zero.
     */
    public void withdrawPlayer(Player player, double amount) { depositPlayer(player, -amount); }

    public void depositPlayer(Player player, double amount) { balances.merge(player, amount, Double::sum); }
}
