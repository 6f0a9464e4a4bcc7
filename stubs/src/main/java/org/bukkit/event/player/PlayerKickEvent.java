// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** The server sends the final message, when it is not null, to every online player. */
public class PlayerKickEvent extends PlayerEvent {

    private String leaveMessage;

    public PlayerKickEvent(Player who, String leaveMessage) {
        super(who);
        this.leaveMessage = leaveMessage;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }
}
