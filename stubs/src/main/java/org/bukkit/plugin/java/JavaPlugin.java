// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import standin.ConsoleServer;

/**
 * The main class of a plug-in. The server that creates it has its description ready, so the
 * subclass's fields may already use the configuration and the server.
 */
public abstract class JavaPlugin implements Plugin {

    private final ConsoleServer server = ConsoleServer.current;
    private final PluginDescriptionFile description = server.description;
    private final File dataFolder = new File(server.folder, "plugins/" + description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private final Logger logger = new Logger(description.getName(), null) {
        @Override
        public void log(LogRecord record) {
            server.print("[" + getName() + "] " + record.getMessage());
        }
    };
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** config.yml of the data folder, read on the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from disk again, into a new configuration. */
    public void reloadConfig() {
        config = new FileConfiguration();
        try {
            config.load(configFile);
        } catch (IOException e) {
            logger.severe("Cannot load " + configFile + ": " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            logger.severe("Could not save config to " + configFile + ": " + e);
        }
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The command of that name that plugin.yml declares, else null. */
    public PluginCommand getCommand(String name) {
        return server.commands.get(name.toLowerCase());
    }
}
