// Bukkit API stand-in. Handlers run in this order.
package org.bukkit.event;

public enum EventPriority { NORMAL, MONITOR }
