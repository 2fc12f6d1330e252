/*
 * Runs the plugin named in plugin.yml through Console.start, which serves update-check replies
 * over local HTTPS, installs a fresh Server and enables the plugin before returning. Each test
 * sets the replies as resource=version pairs, fires player events and checks the config file, the
 * caught stacks and the messages sent.
 */
package niel.onlyfishmc;

import static org.bukkit.event.player.PlayerFishEvent.State.*;
import static org.junit.Assert.*;

import host.Console;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.*;

public class OnlyFishMCTest {
    /**
     * A new temporary directory per test is the plugins folder, so a config written in one test
     * never reaches another.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private Server start(String versions) throws Exception {
        Console.start(plugins.getRoot(), versions);
        return Bukkit.getServer();
    }

    @Test
    public void enablingWritesTheDefaultConfig() throws Exception {
        start("65988=1.0");
        assertTrue(new File(plugins.getRoot(), "OnlyFishMC/config.yml").exists());
    }

    @Test
    public void caughtItemsBecomeTheEditedConfigsFish() throws Exception {
        // Written before start, so it replaces the bundled default; the loop passes only if Item 1
        // lands on data 0, Item 2 on 3, Item 3 on 1 and Item 4 on 2.
        Files.write(new File(plugins.newFolder("OnlyFishMC"), "config.yml").toPath(), ("MessageOnCaught: Hi\n"
                + "Item 1: {Name: F0, Lore: L0}\nItem 2: {Name: F3, Lore: L3}\nItem 3: {Name: F1, Lore: L1}\nItem 4: {Name: F2, Lore: L2}").getBytes());
        Server server = start("65988=1.0");
        Player player = new Player("A");
        Item item = new Item(new ItemStack(Material.RAW_FISH));
        // Neither a caught player nor the FISHING state may touch the item or send a message,
        // since only the loop's 20 events are counted.
        server.callEvent(new PlayerFishEvent(player, player, CAUGHT_ENTITY));
        server.callEvent(new PlayerFishEvent(player, item, FISHING));
        for (int i = 0; i < 20; i++) {
            server.callEvent(new PlayerFishEvent(player, item, i % 2 == 0 ? CAUGHT_FISH : CAUGHT_ENTITY));
            short data = item.getItemStack().data;
            assertEquals(data + " F" + data + " [L" + data + "]", item.getItemStack().toString());
        }
        assertEquals(Collections.nCopies(20, "Hi"), player.messages);
    }

    @Test
    public void updateCheckTellsConsoleAndPermittedJoiningPlayersOrSaysItFailed() throws Exception {
        Server server = start("65988=1.1");
        Player permitted = new Player("A"), refused = new Player("B");
        refused.permissions.put("onlyfishmc.update", false);
        server.callEvent(new PlayerJoinEvent(permitted));
        server.callEvent(new PlayerJoinEvent(refused));
        assertTrue(server.messages.get(0).contains("new update"));
        assertEquals(server.messages, permitted.messages);
        assertTrue(refused.messages.isEmpty());
        // A reply equal to the plugin's own version gives no message, and with no pair for the
        // requested resource the endpoint answers 404, which must yield only the failure line.
        assertTrue(start("65988=1.0").messages.isEmpty());
        assertEquals(Arrays.asList("\u00a7cUpdate checker failed!"), start("1=1.1").messages);
    }
}
