// Stand-in for the Bukkit API's player: what happens to him is printed, as the stand-in server shows it.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender implements HumanEntity {

    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;
    private InventoryView openView;

    public Player(String name, boolean op, Location location) {
        super(name, op);
        this.location = location;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public World getWorld() {
        return location.world();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    /** Opens the menu and prints its title and filled slots, the filler panes counted. */
    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this);
        System.out.println(getName() + " opens " + inventory.getTitle());
        int fillers = 0;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            if (item.getType() == Material.GRAY_STAINED_GLASS_PANE) fillers++;
            else System.out.println("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
        }
        if (fillers > 0) System.out.println("  and " + fillers + " filler panes");
        return openView;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Fires no InventoryCloseEvent, unlike Bukkit, which fires one when a menu is closed.
     */
    public void closeInventory() {
        if (openView == null) return;
        System.out.println(getName() + " closes " + openView.getTitle());
        openView = null;
    }

    /**
     * Drops the player from the online map at once and fires no kick or quit event, unlike Bukkit.
     */
    public void kickPlayer(String reason) {
        Bukkit.PLAYERS.remove(getName().toLowerCase());
        openView = null;
        System.out.println(getName() + " is kicked: " + reason);
    }
}
