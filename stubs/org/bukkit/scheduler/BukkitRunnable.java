// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.Future;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private Future<?> task;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    /**
     * Before scheduling this throws NullPointerException, while Bukkit throws
     * IllegalStateException.
     */
    public void cancel() { task.cancel(false); }
}
