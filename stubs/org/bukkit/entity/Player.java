// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.permissions.*;

public class Player {
    public final String name;
    public final Map<String, Boolean> permissions = new HashMap<>();
    public final List<String> messages = new ArrayList<>();

    public Player(String name) { this.name = name; }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    public boolean hasPermission(Permission p) {
        return permissions.getOrDefault(p.name, p.defaultValue == PermissionDefault.TRUE);
    }
}
