// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.plugin;

/** A plug-in the server has loaded. */
public interface Plugin {
}
