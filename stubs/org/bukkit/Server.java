// Bukkit API stand-in: the server, also its plugin manager, scheduler and console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final File folder;
    public final List<String> messages = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();

    public Server(File folder) { this.folder = folder; }
    public Server getPluginManager() { return this; }
    public Server getConsoleSender() { return this; }

    public void sendMessage(String message) {
        System.out.println(message);
        messages.add(message);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Handlers run in registration order and ignore their priority, unlike Bukkit, which runs them
     * from LOWEST up to MONITOR.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getDeclaredMethods()) {
                m.setAccessible(true);
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            }
        }
    }

    public Future<?> runTask(JavaPlugin plugin, Runnable task) { return main.submit(task); }
    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { task.run(); } // on the caller's thread

    public Future<?> runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        return main.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
