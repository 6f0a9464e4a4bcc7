// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.command;

/** A command declared in plugin.yml. */
public final class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Without an executor, or when it returns false, the sender gets the usage text. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor == null || !executor.onCommand(sender, this, commandLabel, args)) {
            sender.sendMessage(usage.replace("<command>", commandLabel));
        }
        return true;
    }
}
