// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.inventory;

/** The block or entity an inventory belongs to. */
public interface InventoryHolder {
}
