// Stand-in for the server's console and for the Spigot update API.
package host;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.*;
import java.util.*;
import javax.net.ssl.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class Console {
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = start(new File("plugins"), args);
        Scanner in = new Scanner(System.in);
        for (String command; in.hasNext() && !(command = in.next()).equals("stop"); ) {
            Player player = new Player(in.next());
            Item item = new Item(new ItemStack(Material.RAW_FISH));
            boolean fish = command.equals("fish");
            Bukkit.getServer().callEvent(command.equals("join") ? new PlayerJoinEvent(player) : new PlayerFishEvent(player,
                    fish ? item : new Player("Alex"), fish ? PlayerFishEvent.State.CAUGHT_FISH : PlayerFishEvent.State.CAUGHT_ENTITY));
            if (fish) System.out.println(player.name + " reeled in: data " + item.getItemStack());
        }
        plugin.onDisable();
        System.exit(0);
    }

    public static JavaPlugin start(File pluginsFolder, String... versions) throws Exception {
        char[] password = "onlyfishmc".toCharArray();
        KeyStore keys = KeyStore.getInstance(new File("stubs/localhost.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("SunX509");
        trustManagers.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        HttpsServer api = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        api.createContext("/legacy/update.php", exchange -> {
            String version = "";
            for (String pair : versions) if (pair.startsWith(exchange.getRequestURI().getQuery().substring(9) + "=")) version = pair.split("=")[1];
            exchange.sendResponseHeaders(version.isEmpty() ? 404 : 200, 0);
            exchange.getResponseBody().write(version.getBytes());
            exchange.close();
        });
        api.start();
        System.setProperty("onlyfishmc.update-url", "https://localhost:" + api.getAddress().getPort() + "/legacy/update.php?resource=");
        Server server = new Server(pluginsFolder);
        Bukkit.setServer(server);
        String main = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).newInstance();
        plugin.onEnable();
        // Waits for the update check's tasks.
        server.runTask(plugin, () -> { }).get();
        server.runTask(plugin, () -> { }).get();
        return plugin;
    }
}
