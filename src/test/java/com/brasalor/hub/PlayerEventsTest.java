/*
 * Checks the plug-in's listeners through the test server. Chat is logged, lower-cased for
 * listeners and blocked on listed words, and commands and connections are logged with logins
 * masked. Join, quit and kick templates appear for players holding the matching permission, and
 * clicks in the music menu play, switch or stop discs.
 */
package com.brasalor.hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

import standin.StandInInventory;

class PlayerEventsTest extends PluginTest {

    /**
     * Turns on the join and quit templates, the join firework and the first-join welcome.
     */
    static final String MESSAGES_ON = "hub: {config: {messages: {quit-join: {messages: true, firework: true},"
            + " first-join: {enabled: true}}}}\n";

    @Test
    void chatIsLoggedLowercasedAndBlockedOnListedWords() throws Exception {
        // Alex sees the first line lower-cased and never the second, while chat.txt keeps both
        // lines as typed, the blocked one included.
        start(null, "join Steve", "join Alex", "say Steve Hello World", "say Steve you are Stupid");
        assertEquals("<Steve> hello world", told("Alex"));
        assertEquals("<Steve> hello world\n[Code] Error: message blocked, check your vocabulary.", told("Steve"));
        assertTrue(read("chat.txt").matches("(?s).*: Steve: Hello World\n.*: Steve: you are Stupid\n"));
    }

    @Test
    void commandsAreLoggedAndLoginsMasked() throws Exception {
        start(null, "join Steve", "say Steve /spawn now", "say Steve /login secret");
        // /login is logged as a protected marker instead of with its arguments.
        assertTrue(read("commands.txt").matches(".*: Steve: /spawn now\n.*: Steve: > Command Protected! \\(Login or similar\\)\n"));
    }

    @Test
    void joinIsLoggedAndHidesVanillaMessage() throws Exception {
        // With the default config the join is logged with address and port, the usual join message
        // is hidden and no firework is launched.
        start(null, "join Steve *");
        assertTrue(read("connections.txt").matches(".*: Steve connected \\(127\\.0\\.0\\.1:\\d+\\)\n"));
        assertEquals("", told("Steve"));
        assertTrue(player("Steve").fireworks.isEmpty());
    }

    @Test
    void joinShowsTemplateOrFirstJoinWelcomeAndFirework() throws Exception {
        // Steve's own join gives the template and one firework; Alex's first join brings the
        // welcome, while his second join, with no permission and no longer a first join, adds
        // nothing.
        start(MESSAGES_ON, "join Steve hub.messages.join", "join Alex", "quit Alex", "join Alex");
        assertEquals("[Code] Steve \u00bb joined the game!\n[Code] welcome Alex to the server!", told("Steve"));
        assertEquals(1, player("Steve").fireworks.size());
        assertEquals("", told("Alex"));
    }

    @Test
    void quitIsLoggedAndShowsTemplateWhenPermitted() throws Exception {
        // Bob has no quit permission, so Steve's line is the last one Alex sees.
        start(MESSAGES_ON, "join Alex", "join Steve hub.messages.quit", "join Bob", "quit Steve", "quit Bob");
        assertTrue(read("connections.txt").matches("(?s).*: Steve disconnected \\(127\\.0\\.0\\.1:\\d+\\)\n.*"));
        assertTrue(told("Alex").endsWith("[Code] Steve \u00bb left the game!"));
    }

    @Test
    void kickShowsTemplateWhenPermitted() throws Exception {
        start(MESSAGES_ON, "join Alex", "join Steve hub.messages.quit", "join Bob", "kick Steve", "kick Bob");
        assertTrue(told("Alex").endsWith("[Code] Steve \u00bb left the game!"));
    }

    @Test
    void musicClicksArePlayingOneDiscOrStopping() throws Exception {
        start(null, "join Steve hub.music.13 hub.music.cat hub.music.stop", "join Alex", "say Steve //hub music");
        StandInInventory menu = player("Steve").view;
        // Slot 1 holds disc 13 and slot 3 holds Cat, in menu order; a click closes the menu, and
        // playing Cat leaves only Cat in the playing set.
        run("click Steve 1", "say Steve //hub music", "click Steve 3");
        // The clicked disc stays in the menu, so clicking does not take the item.
        assertNotNull(menu.items[1]);
        assertNull(player("Steve").view);
        assertEquals(Set.of(Sound.MUSIC_DISC_CAT), player("Steve").playing);
        assertTrue(told("Steve").endsWith("[Code] Playing now: 13!\n[Code] Playing now: Cat!"));

        run("say Steve //hub music", "click Steve 17");
        assertTrue(player("Steve").playing.isEmpty());
        assertTrue(told("Steve").endsWith("[Code] Stopping..."));

        // Without permission the click is refused, the menu stays open with its item, and nothing
        // plays.
        run("say Alex //hub music", "click Alex 1");
        assertEquals("[Code] Without permissions!", told("Alex"));
        assertFalse(player("Alex").view == null || player("Alex").view.items[1] == null);
        assertTrue(player("Alex").playing.isEmpty());
    }
}
