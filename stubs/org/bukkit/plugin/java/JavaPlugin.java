package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

// Stand-in for Bukkit's JavaPlugin.
public class JavaPlugin {
    private File dataFolder, configFile;
    private YamlConfiguration config;

    public void init(File dataFolder) { this.dataFolder = dataFolder; configFile = new File(dataFolder, "config.yml"); }

    public void onEnable() { }

    public Server getServer() { return Bukkit.getServer(); }

    public File getDataFolder() { return dataFolder; }

    public Command getCommand(String name) { return getServer().getPluginCommand(name); }

    public YamlConfiguration getConfig() {
        // Unlike Bukkit, the jar's config.yml is not attached as defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(configFile);
        return config;
    }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try (InputStream resource = getClass().getResourceAsStream("/config.yml")) {
            if (!configFile.exists()) Files.copy(resource, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Throws on failure, where Bukkit logs it.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
