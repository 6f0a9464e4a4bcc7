// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.configuration;

public class ConfigurationOptions {

    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
