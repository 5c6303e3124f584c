package com.pelnobex.buyableplayerchests;

import com.pelnobex.buyableplayerchests.Commands.BPC;
import com.pelnobex.buyableplayerchests.Files.ChestConfig;
import com.pelnobex.buyableplayerchests.Listeners.LockListener;
import com.pelnobex.buyableplayerchests.Listeners.SignBreakListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BuyablePlayerChests extends JavaPlugin {

    private final LockListener lockListener = new LockListener();

    public static Economy getEconomy() {
        return Bukkit.getServer().getServicesManager().load(Economy.class);
    }

    @Override
    public void onEnable() {
        saveDefaultConfig();
        ChestConfig.setup(getDataFolder());
        lockListener.setChestPrice(getConfig().getInt("large-chest-price"), getConfig().getInt("small-chest-price"));
        getServer().getPluginManager().registerEvents(lockListener, this);
        getServer().getPluginManager().registerEvents(new SignBreakListener(), this);
        final BPC bpc = new BPC();
        getCommand("bpc").setExecutor(bpc);
        getCommand("bpc").setTabCompleter(bpc);
    }
}
