package com.lorrovik.adminmenu.menus;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BanMenu {

    /**
     * Four-row, 36-slot menu with a null holder and one head per online player from slot 0; the
     * title must equal the one MenuClickListener compares, colour codes included.
     */
    public static void openMenu(Player player) {
        Inventory menu = Bukkit.createInventory(null, 36, "§8» §4Ban Players §8«");

        // Heads stop before the back button's slot; players beyond that room are left out.
        int slot = 0;
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (slot == 31) break;
            menu.setItem(slot++, createItem(Material.PLAYER_HEAD, "§c" + online.getName(), "§7Click to ban"));
        }
        // Slot 31 is where MenuClickListener expects the back button.
        menu.setItem(31, createItem(Material.ARROW, "§cBack to Main Menu", "§7Click to return"));

        player.openInventory(menu);
    }

    private static ItemStack createItem(Material material, String name, String... loreArr) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(loreArr));
        item.setItemMeta(meta);
        return item;
    }
}
