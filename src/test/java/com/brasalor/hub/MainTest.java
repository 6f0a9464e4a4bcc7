/*
 * Checks the plug-in's life cycle. The first start writes the default config, prints the status
 * banner and registers the command and chat listener. A later start keeps edited values, and API
 * mode registers nothing and leaves the file alone. Stopping prints the disabled banner, and the
 * API methods colour text and append to a file.
 */
package com.brasalor.hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class MainTest extends PluginTest {

    @Test
    void firstStartWritesDefaultsShowsBannerAndRegisters() throws Exception {
        // The chat line in chat.txt shows the listener is registered, and the //hub answer shows
        // the command is.
        start(null, "join Steve", "say Steve //hub", "say Steve hello");
        String config = read("config.yml");
        for (String line : List.of("prefix: '&8[&6Code&8]&7'", "enabled: false", "title: '&c&lMusic'",
                "message: '%prefix% welcome &a%player% &7to the server!'", "- MikeHunt", "ip-address: true",
                "time: 15", "message: '%fw_prefix% wait &c%time% &7seconds!'", "time-launch: 5",
                "already-disabled: '%fw_prefix% &b\u00bb &7Automatic firework already disabled!'")) {
            assertTrue(config.contains(line), line);
        }
        assertTrue(console().contains("[Hub]  > Status: Enabled\n[Hub]  > Version: 1.0\n"
                + "[Hub]  > Main: com.brasalor.hub.Main\n[Hub]  > Author: [Brasalor]\n[Hub]  > Name: Hub"));
        assertTrue(told("Steve").contains("Version: 1.0"));
        assertTrue(read("chat.txt").endsWith(": Steve: hello\n"));
    }

    @Test
    void laterStartKeepsEditedValues() throws Exception {
        // Only the prefix is given; Steve lacks hub.reload, so the refusal shows the edited
        // prefix, and the saved file still gains missing defaults such as time-launch.
        start("hub:\n  config:\n    prefix: '&8[&6Lobby&8]&7'\n", "join Steve", "say Steve //hub reload");
        assertEquals("[Lobby] Without permissions!", told("Steve"));
        assertTrue(read("config.yml").contains("prefix: '&8[&6Lobby&8]&7'"));
        assertTrue(read("config.yml").contains("time-launch: 5"));
    }

    @Test
    void apiModeRegistersNothingAndLeavesConfig() throws Exception {
        String config = "hub: {config: {API: {enabled: true}}}\n";
        start(config, "join Steve *", "say Steve //hub");
        assertTrue(console().contains("Status: API (Enabled)"));
        // With no listener the plain join message stays, and the command, having no executor,
        // answers with its usage text.
        assertEquals("Steve joined the game\n//hub help", told("Steve"));
        assertEquals(config, read("config.yml"));
    }

    @Test
    void stopShowsDisabledBanner() throws Exception {
        start(null, "stop");
        assertTrue(console().endsWith("> stop\n[Hub] =========[Hub]=========\n[Hub] \n[Hub]  > Status: Disabled\n"
                + "[Hub]  > Version: 1.0\n[Hub]  > Main: com.brasalor.hub.Main\n[Hub]  > Author: [Brasalor]\n"
                + "[Hub]  > Name: Hub\n[Hub] \n[Hub] ======================="));
    }

    @Test
    void apiCallsColourTextAndAppendTimestampedLines() throws Exception {
        start("hub: {config: {API: {enabled: true}}}\n");
        Main api = Main.getInstance();
        // &L becomes the bold code as a lower-case l, while & followed by a space is left as it
        // is.
        assertEquals("\u00a7eHub \u00a7lbold & more", api.setColor("&eHub &Lbold & more"));
        api.registerFunction("first", "api.txt");
        api.registerFunction("second", "api.txt");
        List<String> lines = Files.readAllLines(file("api.txt").toPath());
        // The second call appends rather than replacing the file, and each line starts with a
        // bracketed date and time.
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).matches("\\[\\d\\d-\\d\\d-\\d{4}]\\[\\d\\d:\\d\\d:\\d\\d]: second"), lines.get(1));
    }
}
