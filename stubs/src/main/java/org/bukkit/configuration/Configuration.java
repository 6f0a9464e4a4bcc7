// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.configuration;

import java.util.List;

/** Values under dotted paths, each path a chain of nested sections. */
public interface Configuration {

    boolean getBoolean(String path);

    String getString(String path);

    int getInt(String path);

    List<String> getStringList(String path);

    void addDefault(String path, Object value);

    ConfigurationOptions options();
}
