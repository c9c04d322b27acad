/*
 * Builds and opens the 36-slot top-level admin inventory, with a null holder and the exact title
 * MenuClickListener matches. Every slot is first filled with gray glass panes that have a blank
 * name. Eight buttons then overwrite slots 10 to 16 and 19 to 25 in steps of two, and the listener
 * maps those same slots to the sub-menu classes.
 */
package com.lorrovik.adminmenu.menus;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminMainMenu {

    public static void openMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 36, "§4Admin Menu");

        // The filler comes first so that the buttons placed afterwards replace the panes in their
        // slots.
        for (int i = 0; i < menu.getSize(); i++) {
            menu.setItem(i, createItem(Material.GRAY_STAINED_GLASS_PANE, " "));
        }

        menu.setItem(10, createItem(Material.BARRIER, "§4Ban Menu", "§7Ban players from the server"));
        menu.setItem(12, createItem(Material.IRON_DOOR, "§eKick Menu", "§7Kick players from the server"));
        menu.setItem(14, createItem(Material.COMMAND_BLOCK, "§bServer Management", "§7Manage the server"));
        menu.setItem(16, createItem(Material.GRASS_BLOCK, "§aGamemode Menu", "§7Change your gamemode"));
        menu.setItem(19, createItem(Material.CLOCK, "§eTime Control", "§7Manage server time"));
        menu.setItem(21, createItem(Material.WATER_BUCKET, "§bWeather Control", "§7Manage server weather"));
        menu.setItem(23, createItem(Material.PAPER, "§aChat Control", "§7Manage server chat"));
        menu.setItem(25, createItem(Material.ENDER_PEARL, "§5Teleport Menu", "§7Teleport to players"));

        player.openInventory(menu);
    }

    /**
     * Sets the display name and the lore lines in the order given. With no lore arguments, the
     * item gets an empty lore list.
     */
    private static ItemStack createItem(Material material, String name, String... loreArr) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(loreArr));
        item.setItemMeta(meta);
        return item;
    }
}
