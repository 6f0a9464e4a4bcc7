package com.brasalor.hub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;
import standin.StandInPlayer;

/**
 * Runs the plug-in as a server loads it: the console server reads plugin.yml, enables Main and
 * takes actions, in a folder of the test's own.
 */
abstract class PluginTest {

    @TempDir
    File dir;
    ConsoleServer server;

    /** Writes config.yml when one is given, starts the server, then takes the actions. */
    void start(String config, String... actions) throws Exception {
        if (config != null) {
            file("config.yml").getParentFile().mkdirs();
            Files.writeString(file("config.yml").toPath(), config);
        }
        server = new ConsoleServer(dir);
        server.start();
        run(actions);
    }

    void run(String... actions) throws Exception {
        for (String action : actions) {
            server.run(action);
        }
    }

    File file(String name) {
        return new File(dir, "plugins/Hub/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }

    StandInPlayer player(String name) {
        return server.online.get(name);
    }

    /** What the player was told, a line a message, without colour codes. */
    String told(String name) {
        return String.join("\n", player(name).messages).replaceAll("\u00a7.", "");
    }

    String console() {
        return String.join("\n", server.console).replaceAll("\u00a7.", "");
    }
}
