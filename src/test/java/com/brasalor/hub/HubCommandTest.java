/*
 * Drives the /hub command through the test console server. Each test starts the plug-in with the
 * default or a given config, replays join, say and wait actions, and then checks what players were
 * told and which firework effects they received. Permissions follow the player's name on a join
 * line.
 */
package com.brasalor.hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInInventory;

class HubCommandTest extends PluginTest {

    @Test
    void infoShowsAuthorAndVersion() throws Exception {
        start(null, "join Steve", "say Steve //hub");
        assertEquals("====== [Hub] ======\nPlugin by: [Brasalor]\nVersion: 1.0\nFor more info: //hub help\n"
                + "==================", told("Steve"));
    }

    @Test
    void helpShowsMenuAndFireworkHelp() throws Exception {
        start(null, "join Steve", "say Steve //hub help");
        assertTrue(told("Steve").contains(" //hub music - Open a music menu."));
        run("say Steve //hub help fw");
        assertTrue(told("Steve").endsWith(" //hub fw multi\n===================================="));
    }

    @Test
    void reloadReadsConfigFromDiskWithPermissionOnly() throws Exception {
        start(null, "join Steve hub.reload", "join Alex");
        // The edited file is written after start, so only a reload can pick up the new prefix;
        // Alex runs first and is refused with the old [Code] prefix, then Steve's reload switches
        // it to [Lobby].
        Files.writeString(file("config.yml").toPath(), read("config.yml").replace("&6Code", "&6Lobby"));
        run("say Alex //hub reload", "say Steve //hub reload");
        assertEquals("[Code] Without permissions!", told("Alex"));
        assertEquals("[Lobby] configuration reloaded!", told("Steve"));
    }

    @Test
    void messageBroadcastsReachEveryOnlinePlayer() throws Exception {
        // Alex holds neither message permission yet receives both lines, in the order the commands
        // were run.
        start(null, "join Steve hub.messages.quit hub.messages.join", "join Alex",
                "say Steve //hub qmsg", "say Steve //hub jmsg");
        assertEquals("[Code] Steve \u00bb left the game!\n[Code] Steve \u00bb joined the game!", told("Alex"));
    }

    @Test
    void musicOpensMenuOfTwelveDiscsAndStop() throws Exception {
        start(null, "join Steve", "say Steve //hub music");
        StandInInventory menu = player("Steve").view;
        assertEquals("\u00a7c\u00a7lMusic", menu.title);
        // 18 slots: discs in slots 0 to 11, slot 12 empty, and the Stop block in the last slot,
        // 17.
        assertEquals(18, menu.items.length);
        for (int slot = 0; slot < 12; slot++) {
            assertTrue(menu.items[slot].toString().startsWith("1 MUSIC_DISC_"), menu.toString());
        }
        assertNull(menu.items[12]);
        assertEquals("1 REDSTONE_BLOCK \u00a7cStop", menu.items[17].toString());
    }

    @Test
    void colouredFireworksKeepOneCooldownThatAdminSkips() throws Exception {
        // A wait time of 1 is the cooldown; Steve's multi shot right after red is refused although
        // it is another colour, so one cooldown covers all colours, and Bob, lacking the
        // permission, gets no firework.
        start("hub: {firework: {launch: {config: {wait: {time: 1}}}}}\n",
                "join Steve hub.firework.red hub.firework.multi", "join Alex *", "join Bob",
                "say Steve //hub fw red", "say Steve //hub fw multi", "say Bob //hub fw red");
        assertEquals(List.of("[BALL [#FF0000]]"), player("Steve").fireworks);
        assertEquals("Firework \u00bb Shooting firework!\nFirework wait 1 seconds!", told("Steve"));
        assertEquals("[Code] Without permissions!", told("Bob"));
        assertTrue(player("Bob").fireworks.isEmpty());

        // After the 1-second wait the cooldown is over, so multi fires and becomes Steve's second
        // firework, at index 1.
        run("wait 1", "say Steve //hub fw multi");
        assertEquals("[BALL [#FF0000, #FFFF00, #00FF00, #0000FF, #800080]]", player("Steve").fireworks.get(1));

        // Alex, given * at join, fires each colour twice in a row and every shot counts, so no
        // cooldown holds him; note green is #008000 and lime #00FF00.
        for (String colour : List.of("red", "green", "blue", "purple", "white", "yellow", "lime", "multi")) {
            run("say Alex //hub fw " + colour, "say Alex //hub fw " + colour);
        }
        assertEquals(List.of("[BALL [#FF0000]]", "[BALL [#FF0000]]", "[BALL [#008000]]", "[BALL [#008000]]",
                "[BALL [#0000FF]]", "[BALL [#0000FF]]", "[BALL [#800080]]", "[BALL [#800080]]", "[BALL [#FFFFFF]]",
                "[BALL [#FFFFFF]]", "[BALL [#FFFF00]]", "[BALL [#FFFF00]]", "[BALL [#00FF00]]", "[BALL [#00FF00]]",
                player("Steve").fireworks.get(1), player("Steve").fireworks.get(1)), player("Alex").fireworks);
    }

    @Test
    void randomFireworkSharesCooldown() throws Exception {
        // With no colour named, fw shoots the random firework; the second try falls inside the
        // default 15-second wait.
        start(null, "join Steve hub.firework.random", "say Steve //hub fw", "say Steve //hub fw");
        assertEquals(1, player("Steve").fireworks.size());
        assertEquals("Firework \u00bb Shooting firework!\nFirework wait 15 seconds!", told("Steve"));
    }

    @Test
    void automaticFireworkRunsFromStartToStop() throws Exception {
        // Launching every 1 second: stop before start and a second start are both refused, two
        // seconds give two shots, and the second after stop adds none, so the count is 2.
        start("hub: {firework: {launch: {automatic: {config: {time-launch: 1}}}}}\n", "join Steve *",
                "say Steve //hub fw stop", "say Steve //hub fw start", "say Steve //hub fw start", "wait 2",
                "say Steve //hub fw stop", "wait 1");
        assertEquals(2, player("Steve").fireworks.size());
        assertEquals("Firework \u00bb Automatic firework already disabled!\nFirework \u00bb Automatic firework enabled!\n"
                + "Firework \u00bb Automatic firework already enabled!\nFirework \u00bb Shooting firework!\n"
                + "Firework \u00bb Shooting firework!\nFirework \u00bb Automatic firework disabled!", told("Steve"));
    }

    @Test
    void consoleIsRefused() throws Exception {
        start(null, "console /hub");
        assertTrue(console().endsWith("> console /hub\n[console] Nope!"));
    }
}
