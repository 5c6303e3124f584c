package com.pelnobex.buyableplayerchests;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;

class BuyablePlayerChestsTest {

    private final Server server = new Server();
    private final File dataFolder = new File("target/server-" + System.nanoTime() + "/plugins/BuyablePlayerChests");

    @BeforeEach
    void start() throws Exception {
        server.getServicesManager().register(Economy.class, new Economy());
        server.loadPlugin(dataFolder.getParentFile().getParentFile());
        run("chest 0 64 0", "alice perm BPC.Create", "alice perm BPC.Admin", "alice sign 0 64 -1 north BPC");
    }

    private String run(String... actions) {
        String printed = "";
        for (String action : actions) printed = server.run(action);
        return printed;
    }

    private String read(String file, String path) {
        return String.valueOf(YamlConfiguration.loadConfiguration(new File(dataFolder, file)).get(path));
    }

    @Test
    void startsFromPluginYml() {
        assertEquals("[to alice] §b[BPC] §fUse /bpc help\n", run("alice /bpc"));
        assertEquals("100", read("config.yml", "large-chest-price"));
        assertTrue(new File(dataFolder, "chests.yml").isFile());
    }

    @Test
    void priceCommandChangesNewSignsAndConfig() {
        assertTrue(run("alice /bpc price small 40", "alice sign 0 64 -1 north BPC").endsWith("Small Chest | §a$40\n"));
        assertEquals("40.0", read("config.yml", "small-chest-price"));
    }
}
