/*
 * Holds chests.yml in one static configuration shared by all callers: setup must run first,
 * reading the file and writing it out when absent, and save writes it back, printing the error
 * instead of throwing on an I/O failure.
 */
package com.pelnobex.buyableplayerchests.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class ChestConfig {

    private static File file;
    private static YamlConfiguration chestFile;

    public static void setup(File dataFolder) {
        file = new File(dataFolder, "chests.yml");
        chestFile = YamlConfiguration.loadConfiguration(file);
        if (!file.exists()) save();
    }

    public static YamlConfiguration get() {
        return chestFile;
    }

    public static void save() {
        try {
            chestFile.save(file);
        } catch (IOException e) {
            System.out.println("[BPC] " + e);
        }
    }
}
