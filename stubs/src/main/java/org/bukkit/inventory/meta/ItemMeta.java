// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);

    void setLore(List<String> lore);
}
