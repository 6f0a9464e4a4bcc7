// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks, 20 a second. */
public interface BukkitScheduler {

    /** Runs the task after delay ticks, then every period ticks; returns the task id. */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}
