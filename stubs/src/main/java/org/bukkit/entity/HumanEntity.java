// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends Entity {

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
