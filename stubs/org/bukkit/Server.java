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
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
    private final ExecutorService async = Executors.newSingleThreadExecutor();

    public Server(File folder) { this.folder = folder; }
    public Server getPluginManager() { return this; }
    public Server getConsoleSender() { return this; }

    public void sendMessage(String message) {
        System.out.println(message);
        messages.add(message);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            m.setAccessible(true);
            if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new AbstractMap.SimpleEntry<>(listener, m));
        }
        handlers.sort(Comparator.comparing(h -> h.getValue().getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Object event) throws Exception {
        for (Map.Entry<Listener, Method> h : handlers) {
            if (h.getValue().getParameterTypes()[0].isInstance(event)) h.getValue().invoke(h.getKey(), event);
        }
    }

    public Future<?> runTask(JavaPlugin plugin, Runnable task) { return main.submit(task); }
    public Future<?> runTaskAsynchronously(JavaPlugin plugin, Runnable task) { return async.submit(task); }

    public Future<?> runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        return main.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
