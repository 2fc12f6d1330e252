// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;
    private final FileConfiguration defaults;

    public FileConfiguration(InputStream in, FileConfiguration defaults) {
        root = in == null ? null : new Yaml().load(in);
        this.defaults = defaults;
    }

    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
    }

    public boolean getBoolean(String path) { return Boolean.parseBoolean(getString(path)); }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copyDefaults) { } // getString() falls back to the defaults already
}
