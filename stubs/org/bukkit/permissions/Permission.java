// Bukkit API stand-in.
package org.bukkit.permissions;

public class Permission {
    public final String name;
    public final PermissionDefault defaultValue;

    public Permission(String name, PermissionDefault defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
