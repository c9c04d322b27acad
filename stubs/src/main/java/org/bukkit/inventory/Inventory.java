// Stand-in for the Bukkit API's inventory: a menu's slots, its holder and its title.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    /**
     * Any size is taken here, while Bukkit's createInventory requires a multiple of nine.
     */
    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public String getTitle() {
        return title;
    }
}
