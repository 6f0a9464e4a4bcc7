// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
