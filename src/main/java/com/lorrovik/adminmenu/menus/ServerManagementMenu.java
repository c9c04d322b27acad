/*
 * Builds the three-row server management menu and opens it for the given player: a restart item, a
 * reload item and a back arrow, each built by createItem with a coloured name and one lore line.
 */
package com.lorrovik.adminmenu.menus;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerManagementMenu {

    public static void openMenu(Player player) {
        // Size 27 is three rows of nine, so slot 26 is the bottom-right corner where the back
        // arrow goes.
        Inventory menu = Bukkit.createInventory(null, 27, "§8» §bServer Management §8«");
        menu.setItem(12, createItem(Material.REDSTONE_BLOCK, "§cRestart Server", "§7Restart the server in 10 seconds"));
        menu.setItem(14, createItem(Material.EMERALD_BLOCK, "§6Reload Server", "§7Reload the server"));
        menu.setItem(26, createItem(Material.ARROW, "§cBack to Main Menu", "§7Click to return"));
        player.openInventory(menu);
    }

    /**
     * The meta is changed and then set back on the item; the lore is a fixed-size list over the
     * varargs array.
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
