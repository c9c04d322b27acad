// Stand-in for the Bukkit API's entry point: it holds the stand-in server's state.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    public static final World WORLD = new World();
    /** Online players by lower-case name, in the order they joined. */
    public static final Map<String, Player> PLAYERS = new LinkedHashMap<>();
    /** The plug-in that owns each command label its plugin.yml names. */
    public static final Map<String, JavaPlugin> COMMANDS = new HashMap<>();
    private static final BanList BAN_LIST = new BanList();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final CommandSender CONSOLE = new CommandSender("CONSOLE", true);

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static Collection<Player> getOnlinePlayers() {
        return PLAYERS.values();
    }

    /**
     * Only an exact, case-insensitive name matches here; Bukkit's getPlayer also falls back to a
     * player whose name starts with the given text.
     */
    public static Player getPlayer(String name) {
        return PLAYERS.get(name.toLowerCase());
    }

    public static int broadcastMessage(String message) {
        for (Player player : PLAYERS.values()) {
            player.sendMessage(message);
        }
        CONSOLE.sendMessage(message);
        return PLAYERS.size();
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static CommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static BanList getBanList(BanList.Type type) {
        return BAN_LIST;
    }

    /**
     * Only plug-in commands, plus restart and reload from the console, are known here; any other
     * command gets the unknown-command reply, where Bukkit would run it.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender == CONSOLE) System.out.println("console runs: " + commandLine);
        String[] words = commandLine.trim().split(" +");
        JavaPlugin owner = COMMANDS.get(words[0].toLowerCase());
        if (owner != null) {
            return owner.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        // restart and reload are the server's own, and the stand-in does not rebuild them.
        if (sender == CONSOLE && (words[0].equals("restart") || words[0].equals("reload"))) {
            System.out.println("server runs " + words[0]);
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }
}
