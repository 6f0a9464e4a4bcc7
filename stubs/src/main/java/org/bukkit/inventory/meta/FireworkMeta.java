// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void addEffect(FireworkEffect effect);
}
