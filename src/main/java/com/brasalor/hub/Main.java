/*
 * Bukkit plugin entry point that prints a status banner on enable and disable. On enable it reads
 * the API flag from the loaded config; in normal mode it writes the default settings back to
 * config.yml and registers the player listener and the hub command, while API mode skips both. A
 * static reference set in onEnable gives other classes access to the running instance. It also
 * offers colour-code translation and an append-only, timestamped logger that writes to files in
 * the data folder.
 */
package com.brasalor.hub;

import com.brasalor.hub.commands.HubCommand;
import com.brasalor.hub.listeners.PlayerEvents;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Both fields are set while the plugin object is constructed, before onEnable runs, so config
     * holds whatever config.yml contained at load time.
     */
    private PluginManager pm = Bukkit.getPluginManager();
    private Configuration config = getConfig();
    /**
     * Stays null until onEnable runs, so getInstance must not be called before the plugin is
     * enabled.
     */
    private static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // The flag is read before readConfig adds any defaults, so a missing key reads as false
        // and the normal branch runs.
        if (!(config.getBoolean("hub.config.API.enabled"))) {
            readConfig(config);
            getLogger().info(setColor("&e=========[Hub]========="));
            getLogger().info(setColor(""));
            getLogger().info(setColor("&e > Status: &aEnabled"));
            getLogger().info(setColor("&e > Version: &b" + getDescription().getVersion()));
            getLogger().info(setColor("&e > Main: &b" + this.getDescription().getMain()));
            getLogger().info(setColor("&e > Author: &a" + this.getDescription().getAuthors()));
            getLogger().info(setColor("&e > Name: &b" + this.getDescription().getName()));
            getLogger().info(setColor(""));
            getLogger().info(setColor("&e======================="));
            // Registration only happens in this branch; in API mode no listener or command is
            // attached.
            this.registerAll();
        } else {
            getLogger().info(setColor("&e=========[Hub]========="));
            getLogger().info(setColor(""));
            getLogger().info(setColor("&e > Status: &cAPI &e(&aEnabled&e)"));
            getLogger().info(setColor("&e > Version: &b" + getDescription().getVersion()));
            getLogger().info(setColor("&e > Main: &b" + this.getDescription().getMain()));
            getLogger().info(setColor("&e > Author: &a" + this.getDescription().getAuthors()));
            getLogger().info(setColor("&e > Name: &b" + this.getDescription().getName()));
            getLogger().info(setColor(""));
            getLogger().info(setColor("&e > API Mode is enabled! All events and commands are disabled."));
            getLogger().info(setColor(""));
            getLogger().info(setColor("&e======================="));
        }
    }

    public static Main getInstance() {
        return plugin;
    }

    /**
     * Turns every '&' followed by a valid colour or format character into Bukkit's section-sign
     * code, so "&aEnabled" becomes the green code followed by Enabled.
     */
    public String setColor(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Appends one line per call to the named file inside the plugin's data folder. The line is the
     * message prefixed by the time in the pattern [day-month-year][hour:minute:second] and ": ".
     */
    public void registerFunction(String message, String document) {
        try {
            File file = new File(getDataFolder(), document);
            // The FileWriter is opened in append mode, so earlier lines are kept.
            PrintWriter print = new PrintWriter(new FileWriter(file, true));
            String formed = new SimpleDateFormat("[dd-MM-yyyy][HH:mm:ss]").format(new Date()) + ": ";
            if(!file.exists()) file.createNewFile();
            print.println(formed + message);
            print.flush();
            print.close();
        } catch (IOException e) {}
    }

    public void registerAll() {
        pm.registerEvents(new PlayerEvents(), this);
        // The executor gets this plugin instance. The lookup needs a command with exactly this
        // name declared in the plugin descriptor.
        getCommand("/hub").setExecutor(new HubCommand(this));

    }

    /**
     * Adds a default for each setting, then copyDefaults makes every missing key take its default
     * while existing values stay. saveConfig writes the plugin's own config, which is the same
     * object onEnable passes in here.
     */
    public void readConfig(final Configuration configuration) {
        configuration.addDefault("hub.config.prefix", "&8[&6Code&8]&7");

        configuration.addDefault("hub.config.API.enabled", false);
        configuration.addDefault("hub.config.music.title", "&c&lMusic");

        configuration.addDefault("hub.config.messages.join", "%prefix% &e%player% &8\u00bb &7joined the game!");
        configuration.addDefault("hub.config.messages.quit", "%prefix% &e%player% &8\u00bb &7left the game!");
        configuration.addDefault("hub.config.messages.quit-join.messages", false);
        configuration.addDefault("hub.config.messages.quit-join.firework", false);
        configuration.addDefault("hub.config.messages.first-join.message", "%prefix% welcome &a%player% &7to the server!");
        configuration.addDefault("hub.config.messages.first-join.enabled", false);

        configuration.addDefault("hub.config.messages.music.play", "%prefix% &aPlaying now: &f%record%&7!");
        configuration.addDefault("hub.config.messages.music.stop", "%prefix% &cStopping...");
        configuration.addDefault("hub.config.messages.no-permission", "%prefix% &cWithout permissions!");

        // Default entries for the chat protector's blocked-word list, stored as a list under the
        // protector words key.
        List<String> words = new ArrayList<>();
        words.add("Fucking");
        words.add("Fuck");
        words.add("Stupid");
        words.add("Nigger");
        words.add("Nigga");
        words.add("Bitch");
        words.add("Motherfucker");
        words.add("Slut");
        words.add("Whore");
        words.add("NickGurr");
        words.add("MikeHunt");

        configuration.addDefault("hub.config.chat.protector.enabled", true);
        configuration.addDefault("hub.config.chat.protector.words", words);
        configuration.addDefault("hub.config.chat.protector.message", "%prefix% Error: message blocked, check your vocabulary.");

        configuration.addDefault("hub.config.chat.register.text", true);
        configuration.addDefault("hub.config.chat.register.ip-address", true);
        configuration.addDefault("hub.config.chat.register.commands", true);

        configuration.addDefault("hub.firework.prefix", "&a&lFirework");
        // Waiting time before another firework can be launched, filled into the %time% placeholder
        // of the wait message.
        configuration.addDefault("hub.firework.launch.config.wait.time", 15);
        configuration.addDefault("hub.firework.launch.config.wait.message", "%fw_prefix% wait &c%time% &7seconds!");
        configuration.addDefault("hub.firework.launch.config.message", "%fw_prefix% &8\u00bb &7Shooting firework!");
        // Interval setting for automatic firework launches.
        configuration.addDefault("hub.firework.launch.automatic.config.time-launch", 5);
        configuration.addDefault("hub.firework.launch.automatic.config.message-enabled", true);
        configuration.addDefault("hub.firework.launch.automatic.status.enabled", "%fw_prefix% &8\u00bb &7Automatic firework enabled!");
        configuration.addDefault("hub.firework.launch.automatic.status.disabled", "%fw_prefix% &8\u00bb &7Automatic firework disabled!");
        configuration.addDefault("hub.firework.launch.automatic.status.already-enabled", "%fw_prefix% &b\u00bb &7Automatic firework already enabled!");
        configuration.addDefault("hub.firework.launch.automatic.status.already-disabled", "%fw_prefix% &b\u00bb &7Automatic firework already disabled!");

        // Without this, the added defaults would only exist in memory and saveConfig would not
        // write them to the file.
        configuration.options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Prints the same kind of banner as onEnable, using the red colour code, whichever mode the
     * plugin was running in.
     */
    @Override
    public void onDisable() {
        getLogger().info(setColor("&c=========[Hub]========="));
        getLogger().info(setColor(""));
        getLogger().info(setColor("&c > Status: Disabled"));
        getLogger().info(setColor("&c > Version: " + getDescription().getVersion()));
        getLogger().info(setColor("&c > Main: " + this.getDescription().getMain()));
        getLogger().info(setColor("&c > Author: " + this.getDescription().getAuthors()));
        getLogger().info(setColor("&c > Name: " + this.getDescription().getName()));
        getLogger().info(setColor(""));
        getLogger().info(setColor("&c======================="));
    }
}
