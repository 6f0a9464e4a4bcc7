// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A chat line starting with '/', fired before the command runs. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {

    private final String message;

    public PlayerCommandPreprocessEvent(Player who, String message) {
        super(who);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
