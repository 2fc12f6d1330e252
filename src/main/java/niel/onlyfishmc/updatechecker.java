/*
 * Asks a remote version endpoint for the plugin's current release and tells the console and
 * joining players when it differs from the local version. checkForUpdate starts a repeating
 * main-thread timer, and each run hands the HTTP request to an async task. That task writes the
 * fetched version into a shared field and compares it with the local one. It cancels the timer
 * once the request has failed or a difference has been reported.
 */
package niel.onlyfishmc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class updatechecker {
    private JavaPlugin javaPlugin;
    private String localPluginVersion;
    private String spigotPluginVersion;

    /**
     * Resource number appended to the request URL.
     */
    private static final int ID = 65988;
    private static final String ERR_MSG = "&cUpdate checker failed!";
    private static final String UPDATE_MSG =
            "[&cONLYFISHMC] &fA new update is available at:" +
            "&b https://www.spigotmc.org/resources/65988/updates";
    /**
     * PermissionDefault.TRUE grants this to every player unless a permissions setup denies it.
     */
    private static final Permission UPDATE_PERM =
            new Permission("onlyfishmc.update", PermissionDefault.TRUE);
    /**
     * Timer period in ticks: 20 * 60 * 10 = 12000, ten minutes at the normal 20 ticks per second.
     */
    private static final long CHECK_INTERVAL = 20 * 60 * 10;

    public updatechecker(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
        this.localPluginVersion = javaPlugin.getDescription().getVersion();
    }

    /**
     * Leaves the plugin and local version null, while checkForUpdate needs both.
     */
    public updatechecker() {
    }
    public void checkForUpdate() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The timer fires on the main thread, so the blocking network read is moved off it
                // to keep the server from stalling.
                Bukkit.getScheduler().runTaskAsynchronously(javaPlugin, () -> {
                    try {
                        // A system property of that name replaces the base URL, and ID is appended
                        // to whichever base is used.
                        HttpsURLConnection con = (HttpsURLConnection)
                                new URL(System.getProperty("onlyfishmc.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + ID)
                                        .openConnection();
                        con.setRequestMethod("GET");
                        // Only the first line of the response is taken as the version.
                        spigotPluginVersion = new BufferedReader(new InputStreamReader(con.getInputStream()))
                                .readLine();
                    } catch (IOException e) {
                        Bukkit.getServer().getConsoleSender()
                                .sendMessage(ChatColor.translateAlternateColorCodes('&', ERR_MSG));
                        e.printStackTrace();
                        // Stops the outer timer, so a failed request is not retried.
                        cancel();
                        return;
                    }

                    // Exact string match: any difference, including an older or differently
                    // formatted remote version, counts as an update. When they are equal the timer
                    // stays active and checks again next interval.
                    if (localPluginVersion.equals(spigotPluginVersion)) return;

                    /*
                     * Notifying console users
                     */
                    Bukkit.getServer().getConsoleSender()
                            .sendMessage(ChatColor.translateAlternateColorCodes('&', UPDATE_MSG));

                    /*
                     * Notifying joining players with the update permission
                     */
                    Bukkit.getScheduler().runTask(javaPlugin, () -> {
                        // Registration runs on the main thread through runTask, and only players
                        // joining from then on are told.
                        Bukkit.getPluginManager().registerEvents(new Listener() {
                            // MONITOR makes this handler run after other plugins' join handlers.
                            @EventHandler(priority = EventPriority.MONITOR)
                            public void onPlayerJoin(PlayerJoinEvent event) {
                                Player player = event.getPlayer();

                                if (!player.hasPermission(UPDATE_PERM)) return;

                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', UPDATE_MSG));
                            }
                        }, javaPlugin);
                    });

                    // Ends the timer once an update has been reported, so the join listener is
                    // registered only once.
                    cancel();
                });
            }
        }.runTaskTimer(javaPlugin, 0, CHECK_INTERVAL);
    }
}
