/*
 * Reacts to clicks in the admin menus. Each handler first checks the view title against the title
 * its menu class uses, cancels the click, and then acts on the slot number that menu class filled.
 * Once the listener is registered, every handler sees each inventory click, so the title check
 * decides which handler acts. Actions include kicking, banning, setting time, weather and game
 * mode, running console commands, and flipping the static chat flag that ChatListener reads.
 * Titles and slot numbers here must stay in step with the menu classes.
 */
package com.lorrovik.adminmenu.listeners;

import com.lorrovik.adminmenu.Main;
import com.lorrovik.adminmenu.menus.AdminMainMenu;
import com.lorrovik.adminmenu.menus.BanMenu;
import com.lorrovik.adminmenu.menus.ChatControlMenu;
import com.lorrovik.adminmenu.menus.GamemodeMenu;
import com.lorrovik.adminmenu.menus.KickMenu;
import com.lorrovik.adminmenu.menus.ServerManagementMenu;
import com.lorrovik.adminmenu.menus.TeleportMenu;
import com.lorrovik.adminmenu.menus.TimeControlMenu;
import com.lorrovik.adminmenu.menus.WeatherControlMenu;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class MenuClickListener implements Listener {

    /**
     * A view counts as a menu only if the title matches exactly, colour codes included, and the
     * top inventory has no holder. The menu classes create their inventories with a null holder,
     * so an inventory backed by a block or entity is ignored even when it has the same title.
     */
    private static boolean isMenuView(InventoryView view, String title) {
        return view.getTitle().equals(title) && view.getTopInventory().getHolder() == null;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        // Must equal the title that AdminMainMenu gives its inventory, character for character.
        if (!isMenuView(event.getView(), "§4Admin Menu")) return;

        // Cancelled before anything else so no item can be taken or moved, even when the clicker
        // is not a player or clicks his own inventory.
        event.setCancelled(true);
        // getSlot counts from the start of the clicked inventory. Without this check, a click in
        // the player's own inventory at, say, slot 10 would also open the ban menu.
        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        // These slots match the buttons AdminMainMenu places. Any other slot holds a filler pane
        // and does nothing.
        switch (event.getSlot()) {
            case 10: BanMenu.openMenu(player); break;
            case 12: KickMenu.openMenu(player); break;
            case 14: ServerManagementMenu.openMenu(player); break;
            case 16: GamemodeMenu.openMenu(player); break;
            case 19: TimeControlMenu.openMenu(player); break;
            case 21: WeatherControlMenu.openMenu(player); break;
            case 23: ChatControlMenu.openMenu(player); break;
            case 25: TeleportMenu.openMenu(player); break;
        }
    }

    @EventHandler
    public void onGamemodeMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §bGamemode Manager §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        // Slots 11, 13 and 15 change only the clicker's own game mode, and the mode name fills
        // %gamemode% in the configured message. Slot 26 goes back to the main menu.
        switch (event.getSlot()) {
            case 11:
                player.setGameMode(GameMode.CREATIVE);
                player.sendMessage(Main.getInstance().getMessage("menu.gamemode-changed").replace("%gamemode%", "Creative"));
                player.closeInventory();
                break;
            case 13:
                player.setGameMode(GameMode.SURVIVAL);
                player.sendMessage(Main.getInstance().getMessage("menu.gamemode-changed").replace("%gamemode%", "Survival"));
                player.closeInventory();
                break;
            case 15:
                player.setGameMode(GameMode.SPECTATOR);
                player.sendMessage(Main.getInstance().getMessage("menu.gamemode-changed").replace("%gamemode%", "Spectator"));
                player.closeInventory();
                break;
            case 26:
                AdminMainMenu.openMenu(player);
                break;
        }
    }

    @EventHandler
    public void onServerManagementMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §bServer Management §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        // Slot 12 broadcasts the warning at once and schedules the console restart 200 ticks
        // later, which is 10 seconds at the normal 20 ticks per second, matching the text. The
        // menu closes at once.
        switch (event.getSlot()) {
            case 12:
                Bukkit.broadcastMessage("§cServer Restarting in 10 seconds!");
                Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart"), 200L);
                player.closeInventory();
                break;
            case 14:
                Bukkit.broadcastMessage("§6Server Reloading...");
                // Unlike restart, reload is dispatched as the console sender in the same tick as
                // the broadcast.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "reload");
                player.closeInventory();
                break;
            case 26:
                AdminMainMenu.openMenu(player);
                break;
        }
    }

    @EventHandler
    public void onKickMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §eKick Players §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        // The back button is handled before the item is read, so it works whatever item sits in
        // slot 26.
        if (event.getSlot() == 26) {
            AdminMainMenu.openMenu(player);
            return;
        }

        // Only player heads act. Clicks on empty slots or other items do nothing and leave the
        // menu open.
        ItemStack clicked = event.getCurrentItem();
        if (clicked != null && clicked.getType() == Material.PLAYER_HEAD) {
            // The name is the display name minus its first two characters, one § colour code. For
            // example, "§eSteve" gives "Steve".
            String targetName = clicked.getItemMeta().getDisplayName().substring(2);
            Player target = Bukkit.getPlayer(targetName);
            // If the target logged off after the menu opened, the lookup gives null and nobody is
            // kicked, but the menu still closes.
            if (target != null) {
                target.kickPlayer("Kicked by an administrator");
                player.sendMessage(Main.getInstance().getMessage("menu.kick-success").replace("%player%", targetName));
            }
            player.closeInventory();
        }
    }

    @EventHandler
    public void onBanMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §4Ban Players §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        // Empty slots return here before the back check, so slot 31 only responds if it holds an
        // item.
        if (clicked == null) return;

        // Handle the back button first
        if (event.getSlot() == 31) {
            AdminMainMenu.openMenu(player);
            return;
        }

        // Then handle player head clicks
        if (clicked.getType() == Material.PLAYER_HEAD && clicked.hasItemMeta()) {
            // Every "§c" sequence is removed, wherever it appears in the name. For example,
            // "§cAlex" gives "Alex".
            String targetName = clicked.getItemMeta().getDisplayName().replace("§c", "");
            Player target = Bukkit.getPlayer(targetName);
            // If the target is offline, no ban is added and the menu stays open.
            if (target != null) {
                // A null expiry and a null source give a permanent name ban. It is recorded before
                // the kick so the player cannot simply rejoin.
                Bukkit.getBanList(BanList.Type.NAME).addBan(targetName, "Banned by an administrator", null, null);
                target.kickPlayer("You have been banned!");
                player.sendMessage(Main.getInstance().getMessage("menu.ban-success").replace("%player%", targetName));
                player.closeInventory();
            }
        }
    }

    @EventHandler
    public void onTimeControlMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §eTime Control §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        switch (event.getSlot()) {
            // Times are ticks in the 24000-tick day: 1000 is morning, 6000 noon and 13000 night.
            // Only the clicker's current world changes.
            case 11: player.getWorld().setTime(1000); player.sendMessage("§eTime set to day!"); player.closeInventory(); break;
            case 13: player.getWorld().setTime(13000); player.sendMessage("§9Time set to night!"); player.closeInventory(); break;
            case 15: player.getWorld().setTime(6000); player.sendMessage("§cTime set to noon!"); player.closeInventory(); break;
            case 26: AdminMainMenu.openMenu(player); break;
        }
    }

    @EventHandler
    public void onWeatherControlMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §bWeather Control §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        switch (event.getSlot()) {
            // Clear turns both flags off, rain turns storm on and thunder off, and a thunderstorm
            // needs both on.
            case 11: player.getWorld().setStorm(false); player.getWorld().setThundering(false); player.sendMessage("§eWeather set to clear!"); player.closeInventory(); break;
            case 13: player.getWorld().setStorm(true); player.getWorld().setThundering(false); player.sendMessage("§9Weather set to rain!"); player.closeInventory(); break;
            case 15: player.getWorld().setStorm(true); player.getWorld().setThundering(true); player.sendMessage("§cWeather set to storm!"); player.closeInventory(); break;
            case 26: AdminMainMenu.openMenu(player); break;
        }
    }

    @EventHandler
    public void onChatControlMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §aChat Control §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        switch (event.getSlot()) {
            case 11:
                // The static flag takes effect on the next chat message that ChatListener checks.
                Main.isChatEnabled = true;
                Bukkit.broadcastMessage(Main.getInstance().getMessage("menu.chat-enabled"));
                player.closeInventory();
                break;
            case 13:
                Main.isChatEnabled = false;
                Bukkit.broadcastMessage(Main.getInstance().getMessage("menu.chat-disabled"));
                player.closeInventory();
                break;
            case 15:
                // One hundred blank broadcasts push earlier lines out of each client's visible
                // chat. The final message names who cleared it.
                for (int i = 0; i < 100; i++) {
                    Bukkit.broadcastMessage("");
                }
                Bukkit.broadcastMessage(Main.getInstance().getMessage("menu.chat-cleared").replace("%player%", player.getName()));
                player.closeInventory();
                break;
            case 26:
                AdminMainMenu.openMenu(player);
                break;
        }
    }

    @EventHandler
    public void onTeleportMenuClick(InventoryClickEvent event) {
        if (!isMenuView(event.getView(), "§8» §5Teleport Menu §8«")) return;
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player) || event.getClickedInventory() != event.getView().getTopInventory()) return;

        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        // As in the ban handler, an empty slot returns before the back check at slot 31.
        if (clicked == null) return;

        // Handle the back button first
        if (event.getSlot() == 31) {
            AdminMainMenu.openMenu(player);
            return;
        }

        // Then handle player head clicks
        if (clicked.getType() == Material.PLAYER_HEAD && clicked.hasItemMeta()) {
            // Every "§5" sequence is removed to get the name. For example, "§5Alex" gives "Alex".
            String targetName = clicked.getItemMeta().getDisplayName().replace("§5", "");
            Player target = Bukkit.getPlayer(targetName);
            if (target != null) {
                // The clicker moves to the target's current location, including its world and
                // facing.
                player.teleport(target.getLocation());
                player.sendMessage(Main.getInstance().getMessage("menu.teleport-success").replace("%player%", targetName));
                player.closeInventory();
            }
        }
    }
}
