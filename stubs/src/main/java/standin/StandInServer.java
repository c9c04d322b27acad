// Stand-in for a Minecraft server: it loads one plug-in from its jar or classes folder, by its
// plugin.yml, and plays the typed lines that the README lists from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File("plugins", (String) description.get("name"));
        for (Object label : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
            Bukkit.COMMANDS.put(label.toString().toLowerCase(), plugin);
        }
        // Only onEnable runs here; a real Bukkit server calls the plug-in's onLoad before
        // onEnable.
        plugin.onEnable();
        System.out.println(description.get("name") + " " + description.get("version") + " enabled");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                play(line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static void play(String[] words) {
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        switch (words[0]) {
            case "": return;
            case "join": join(words[1], words.length > 2 && words[2].equals("op")); return;
            case "console": Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rest); return;
            case "tick": Bukkit.getScheduler().tick(Long.parseLong(words[1])); return;
            case "status": status(); return;
        }
        Player player = Bukkit.getPlayer(words[0]);
        if (player == null) {
            System.out.println(words[0] + " is not online");
        } else if (words[1].startsWith("/")) {
            Bukkit.dispatchCommand(player, rest.substring(1));
        } else if (words[1].equals("click") && player.getOpenInventory() == null) {
            System.out.println(player.getName() + " has no menu open");
        } else if (words[1].equals("click")) {
            // A click that no handler cancelled takes the item out of its slot, as on a real server.
            InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled() && event.getCurrentItem() != null) {
                System.out.println(player.getName() + " takes " + event.getCurrentItem().getType());
                event.getView().getTopInventory().setItem(event.getSlot(), null);
            }
        } else if (words[1].equals("chat")) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
            Bukkit.getPluginManager().callEvent(event);
            // The event is called on the thread reading input, and the broadcast always uses the
            // typed text in a fixed format, so changes a handler makes to the message, format or
            // recipients are dropped; Bukkit fires player chat off the main thread and sends the
            // handler's formatted message to the event's recipients.
            if (!event.isCancelled()) Bukkit.broadcastMessage("<" + player.getName() + "> " + rest.substring(5));
        } else if (words[1].equals("move")) {
            player.teleport(new Location(Bukkit.WORLD, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        }
    }

    private static void join(String name, boolean op) {
        String reason = Bukkit.getBanList(BanList.Type.NAME).getReason(name);
        if (reason != null) {
            System.out.println(name + " is refused: " + reason);
        } else if (Bukkit.getPlayer(name) == null) {
            // No PlayerJoinEvent is fired when a player joins here, unlike Bukkit.
            Bukkit.PLAYERS.put(name.toLowerCase(), new Player(name, op, new Location(Bukkit.WORLD, 0, 64, 0)));
            System.out.println(name + " joins");
        }
    }

    private static void status() {
        World world = Bukkit.WORLD;
        System.out.println("world: time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder " + world.isThundering());
        for (Player player : Bukkit.getOnlinePlayers()) {
            InventoryView view = player.getOpenInventory();
            System.out.println(player.getName() + ": " + player.getGameMode() + " at " + player.getLocation()
                    + ", menu " + (view == null ? "none" : view.getTitle()));
        }
        System.out.println("banned: " + Bukkit.getBanList(BanList.Type.NAME).getBannedNames());
    }
}
