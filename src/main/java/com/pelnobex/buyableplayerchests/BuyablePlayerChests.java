/*
 * On enable, writes the default config, opens chests.yml, gives the configured chest prices to the
 * lock listener, registers both listeners, and binds one BPC object as the bpc command's executor
 * and tab completer.
 */
package com.pelnobex.buyableplayerchests;

import com.pelnobex.buyableplayerchests.Commands.BPC;
import com.pelnobex.buyableplayerchests.Files.ChestConfig;
import com.pelnobex.buyableplayerchests.Listeners.LockListener;
import com.pelnobex.buyableplayerchests.Listeners.SignBreakListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BuyablePlayerChests extends JavaPlugin {

    private static BuyablePlayerChests plugin;
    private final LockListener lockListener = new LockListener();

    public static Economy getEconomy() {
        return Bukkit.getServer().getServicesManager().load(Economy.class);
    }

    /**
     * Needs the static plugin set in onEnable; a size of "Small" writes small-chest-price, saves,
     * then pushes both prices to the listener.
     */
    public static void setChestPrice(String size, double price) {
        plugin.getConfig().set(size.toLowerCase() + "-chest-price", price);
        plugin.saveConfig();
        plugin.loadChestPrices();
    }

    private void loadChestPrices() {
        // Prices are read back as whole numbers, so a saved 40.5 reaches the listener as 40.
        lockListener.setChestPrice(getConfig().getInt("large-chest-price"), getConfig().getInt("small-chest-price"));
    }

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        ChestConfig.setup(getDataFolder());
        loadChestPrices();
        getServer().getPluginManager().registerEvents(lockListener, this);
        getServer().getPluginManager().registerEvents(new SignBreakListener(), this);
        final BPC bpc = new BPC();
        getCommand("bpc").setExecutor(bpc);
        getCommand("bpc").setTabCompleter(bpc);
    }
}
