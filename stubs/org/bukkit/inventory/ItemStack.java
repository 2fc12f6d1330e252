// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    public final short data;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    /**
     * Type and amount are ignored here, while Bukkit's ItemStack keeps both.
     */
    public ItemStack(Material type, int amount, short data) { this.data = data; }

    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public String toString() { return data + " " + meta.displayName + " " + meta.lore; }
}
