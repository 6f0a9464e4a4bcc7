// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {

    <T extends Entity> T spawn(Location location, Class<T> clazz);
}
