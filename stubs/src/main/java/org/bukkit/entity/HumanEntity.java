// Stand-in for the Bukkit API's human entity: what clicks in an inventory.
package org.bukkit.entity;

public interface HumanEntity {
}
