// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
    private final File configFile = new File(getServer().folder, description.getString("name") + "/config.yml");

    private InputStream resource(String name) { return getClass().getResourceAsStream("/" + name); }

    /**
     * Rereads the file on every call with no defaults attached, while Bukkit loads it once and
     * keeps it until reloadConfig.
     */
    public FileConfiguration getConfig() {
        try {
            return new FileConfiguration(configFile.exists() ? new FileInputStream(configFile) : resource("config.yml"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void saveDefaultConfig() {
        try {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) Files.copy(resource("config.yml"), configFile.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Logger getLogger() { return Logger.getLogger(description.getString("name")); }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public void onEnable() { }
    public void onDisable() { }
}
