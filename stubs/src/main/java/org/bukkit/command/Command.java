// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.command;

public abstract class Command {

    /** Runs the command for the server; the label is the name it was typed with. */
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
