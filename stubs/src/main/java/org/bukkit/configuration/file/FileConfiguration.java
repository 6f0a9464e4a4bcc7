// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationOptions;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration kept as YAML. A get falls back to the value given to addDefault, then to null,
 * 0, false or an empty list.
 */
public class FileConfiguration implements Configuration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final ConfigurationOptions options = new ConfigurationOptions();

    /** Reads the file; a missing or empty file leaves the configuration empty. */
    public void load(File file) throws IOException {
        // A missing file leaves the values untouched in this stub, unlike Bukkit, whose load(File)
        // throws FileNotFoundException.
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> read = new Yaml().load(reader);
                values = read == null ? new LinkedHashMap<>() : read;
            }
        }
    }

    /** Writes the file, with copyDefaults first filling in the keys that are missing. */
    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            fill(values, defaults);
        }
        file.getParentFile().mkdirs();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(style).dump(values, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void fill(Map<String, Object> section, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = section.get(entry.getKey());
            if (value == null && entry.getValue() instanceof Map) {
                section.put(entry.getKey(), value = new LinkedHashMap<String, Object>());
            }
            if (value == null) {
                section.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                fill((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
            }
        }
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            if (!(section instanceof Map)) {
                return null;
            }
            section = ((Map<?, ?>) section).get(key);
        }
        return section;
    }

    @Override
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public List<String> getStringList(String path) {
        // This stub turns every list item into text, null and nested sections included, unlike
        // Bukkit, which keeps only strings and primitive wrappers and skips other items.
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /** A plain value on the way to the path turns into a section. */
    @Override
    @SuppressWarnings("unchecked")
    public void addDefault(String path, Object value) {
        Map<String, Object> section = defaults;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                section.put(keys[i], child = new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) child;
        }
        section.put(keys[keys.length - 1], value);
    }

    @Override
    public ConfigurationOptions options() {
        return options;
    }
}
