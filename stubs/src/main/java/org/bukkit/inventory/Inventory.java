// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.inventory;

public interface Inventory {

    void setItem(int index, ItemStack item);
}
