// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The server sends the final message, when it is not null, to every online player. */
public class PlayerQuitEvent extends PlayerEvent {

    private String quitMessage;

    public PlayerQuitEvent(Player who, String quitMessage) {
        super(who);
        this.quitMessage = quitMessage;
    }

    public String getQuitMessage() {
        return quitMessage;
    }

    public void setQuitMessage(String quitMessage) {
        this.quitMessage = quitMessage;
    }
}
