// Stand-in for the Bukkit API's inventory holder: what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
