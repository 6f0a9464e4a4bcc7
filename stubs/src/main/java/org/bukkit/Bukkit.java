// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.ConsoleServer;
import standin.StandInInventory;

/** The running server, reached statically. */
public final class Bukkit {

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return ConsoleServer.current;
    }

    public static BukkitScheduler getScheduler() {
        return ConsoleServer.current;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(ConsoleServer.current.online.values());
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }
}
