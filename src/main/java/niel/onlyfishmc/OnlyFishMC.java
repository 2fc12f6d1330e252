/*
 * Turns every item a player reels in with a fishing rod into one of four configured raw fish. On
 * enable the plugin registers itself as its own event listener, writes the default config if none
 * exists, and starts the update check. Names, lore and the catch message are read from the config
 * into fields when the plugin object is constructed. onFish builds the four stacks from those
 * cached strings on each catch, picks one at random and swaps it into the hooked item.
 */
package niel.onlyfishmc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class OnlyFishMC extends JavaPlugin implements Listener {


    FileConfiguration config = getConfig();


    @Override
    public void onEnable() {
        getLogger().info("Plugin enabled. Hi!");
        getLogger().info("Plugin created by Quillan.");
        // Passing this twice makes the plugin both the listener and its owner, which is how onFish
        // receives PlayerFishEvent.
        getServer().getPluginManager().registerEvents(this, this);
        getConfig().options().copyDefaults(true);
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so a
        // server owner's edits are kept.
        saveDefaultConfig();
        // The checker holds this plugin to schedule its tasks and to register its join listener
        // later.
        updatechecker updater = new updatechecker(this);
        updater.checkForUpdate();
    }

    /**
     * Each value is read once, during field initialisation when the instance is built and before
     * onEnable runs, so onFish keeps using these strings until a new plugin instance is
     * constructed.
     */
    String config_lore1 = config.getString("Item 1.Lore");
    String config_lore2 = config.getString("Item 2.Lore");
    String config_lore3 = config.getString("Item 3.Lore");
    String config_lore4 = config.getString("Item 4.Lore");
    boolean config_weight1 = config.getBoolean("Item1.Weight");
    boolean config_weight2 = config.getBoolean("Item2.Weight");
    boolean config_weight3 = config.getBoolean("Item3.Weight");
    boolean config_weight4 = config.getBoolean("Item4.Weight");
    boolean config_length1 = config.getBoolean("Item1.Length");
    boolean config_length2 = config.getBoolean("Item2.Length");
    boolean config_length3 = config.getBoolean("Item3.Length");
    boolean config_length4 = config.getBoolean("Item4.Length");
    String config_name1 = config.getString("Item 1.Name");
    String config_name2 = config.getString("Item 2.Name");
    String config_name3 = config.getString("Item 3.Name");
    String config_name4 = config.getString("Item 4.Name");
    String config_messageoncaught = config.getString("MessageOnCaught");

    @Override
    public void onDisable() {
        getLogger().info("Plugin disabled. Bye!");
    }

    @EventHandler
    public void onFish(PlayerFishEvent e) {
        // Only finished catches go on; every other fishing state passes through unchanged.
        if (e.getState() == PlayerFishEvent.State.CAUGHT_ENTITY || e.getState() == PlayerFishEvent.State.CAUGHT_FISH) {
            // Hooked mobs and players are not items and are left alone
            if (!(e.getCaught() instanceof Item)) return;
            Player player = e.getPlayer();
            Item item = (Item) e.getCaught();

            // Each lore list holds a single line, with & colour codes converted into Minecraft
            // formatting codes.
            ArrayList<String> lore1 = new ArrayList<String>();
            lore1.add(ChatColor.translateAlternateColorCodes('&', config_lore1));

            ArrayList<String> lore2 = new ArrayList<String>();
            lore2.add(ChatColor.translateAlternateColorCodes('&',config_lore2));

            ArrayList<String> lore3 = new ArrayList<String>();
            lore3.add(ChatColor.translateAlternateColorCodes('&', config_lore3));

            ArrayList<String> lore4 = new ArrayList<String>();
            lore4.add(ChatColor.translateAlternateColorCodes('&', config_lore4));

            // All four stacks are rebuilt on every catch; this one uses the plain material, and
            // the other three differ only by the damage value 3, 1 or 2 passed to the constructor.
            ItemStack fishitem = new ItemStack(Material.RAW_FISH);
            ItemMeta metafishitem = fishitem.getItemMeta();
            metafishitem.setDisplayName(ChatColor.translateAlternateColorCodes('&', config_name1));
            metafishitem.setLore(lore1);
            // getItemMeta hands out a copy, so the edited meta must be set back or the name and
            // lore are lost.
            fishitem.setItemMeta(metafishitem);

            ItemStack fishitem2 = new ItemStack(Material.RAW_FISH,1,(short)3);
            ItemMeta metafishitem2 = fishitem2.getItemMeta();
            metafishitem2.setDisplayName(ChatColor.translateAlternateColorCodes('&', config_name2));
            metafishitem2.setLore(lore2);
            fishitem2.setItemMeta(metafishitem2);

            ItemStack fishitem3 = new ItemStack(Material.RAW_FISH,1,(short)1);
            ItemMeta metafishitem3 = fishitem3.getItemMeta();
            metafishitem3.setDisplayName(ChatColor.translateAlternateColorCodes('&', config_name3));
            metafishitem3.setLore(lore3);
            fishitem3.setItemMeta(metafishitem3);

            ItemStack fishitem4 = new ItemStack(Material.RAW_FISH,1,(short)2);
            ItemMeta metafishitem4 = fishitem4.getItemMeta();
            metafishitem4.setDisplayName(ChatColor.translateAlternateColorCodes('&', config_name4));
            metafishitem4.setLore(lore4);
            fishitem4.setItemMeta(metafishitem4);

            List<ItemStack> vissen = new ArrayList<>();
            vissen.add(fishitem);
            vissen.add(fishitem2);
            vissen.add(fishitem3);
            vissen.add(fishitem4);
            // nextInt(4) returns 0 to 3 with equal chance, so each fish has a one-in-four chance;
            // for example 2 selects fishitem3. Replacing the stack on the hooked Item entity
            // changes what reaches the player without cancelling the event.
            item.setItemStack(vissen.get(new Random().nextInt(vissen.size())));
            // The same message is sent whichever fish was chosen.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config_messageoncaught));
        }
    }
}
