// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.inventory;

/** An inventory as a player has it open. */
public abstract class InventoryView {

    public abstract String getTitle();
}
