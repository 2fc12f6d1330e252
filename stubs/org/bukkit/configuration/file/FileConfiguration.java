// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(InputStream in) { root = new Yaml().load(in); }

    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value == null ? null : value.toString();
    }

    /**
     * The text "true" counts as true here, whereas Bukkit accepts only a YAML boolean.
     */
    public boolean getBoolean(String path) { return Boolean.parseBoolean(getString(path)); }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { }
}
