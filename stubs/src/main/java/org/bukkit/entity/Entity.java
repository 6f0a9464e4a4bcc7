// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {

    Location getLocation();

    UUID getUniqueId();
}
