package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's YamlConfiguration.
public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        final YamlConfiguration configuration = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            // A read error leaves the configuration empty with no log, and bad YAML throws; Bukkit
            // logs both.
            configuration.root.putAll(Objects.requireNonNullElse(new Yaml().<Map<String, Object>>load(reader), Map.of()));
        } catch (IOException e) {
            // none yet
        }
        return configuration;
    }

    public void save(File file) throws IOException {
        // Unlike Bukkit, missing parent folders are not created, so this throws.
        Files.writeString(file.toPath(), new Yaml().dump(root));
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
        return value;
    }

    public void set(String path, Object value) {
        final String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public List<String> getStringList(String path) {
        return new ArrayList<>(get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of());
    }
}
