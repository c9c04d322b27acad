/*
 * Starts the admin menu plug-in and answers its command. On enable it keeps a shared instance,
 * writes the default config and registers the click and chat listeners. The command opens
 * AdminMainMenu, but only for a player holding adminmenu.use.
 */
package com.lorrovik.adminmenu;

import com.lorrovik.adminmenu.listeners.ChatListener;
import com.lorrovik.adminmenu.listeners.MenuClickListener;
import com.lorrovik.adminmenu.menus.AdminMainMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    // Switched by the chat control menu and read by ChatListener; chat starts on.
    public static boolean isChatEnabled = true;

    /**
     * Set in onEnable, so getInstance gives null until the plug-in is enabled.
     */
    private static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        // Puts config.yml in the data folder before getMessage reads it; a file already there is
        // left as it is.
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new MenuClickListener(), this);
        Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command!");
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission("adminmenu.use")) {
            player.sendMessage("§cYou do not have permission to use this command!");
            return true;
        }
        AdminMainMenu.openMenu(player);
        // Every branch returns true, so Bukkit never shows the command's usage text.
        return true;
    }

    public static Main getInstance() {
        return instance;
    }

    /** Returns config.yml's message at the given path with & colour codes turned into §. */
    public String getMessage(String path) {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(path));
    }
}
