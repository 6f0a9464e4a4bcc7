// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The server sends the final message, when it is not null, to every online player. */
public class PlayerJoinEvent extends PlayerEvent {

    private String joinMessage;

    public PlayerJoinEvent(Player who, String joinMessage) {
        super(who);
        this.joinMessage = joinMessage;
    }

    public String getJoinMessage() {
        return joinMessage;
    }

    public void setJoinMessage(String joinMessage) {
        this.joinMessage = joinMessage;
    }
}
