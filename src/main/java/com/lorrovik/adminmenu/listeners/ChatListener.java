/*
 * Cancels chat messages while the static Main.isChatEnabled flag, set by the chat control menu, is
 * false; players with adminmenu.bypasschat can still talk.
 */
package com.lorrovik.adminmenu.listeners;

import com.lorrovik.adminmenu.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if (!Main.isChatEnabled && !event.getPlayer().hasPermission("adminmenu.bypasschat")) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("§cChat is currently disabled!");
        }
    }
}
