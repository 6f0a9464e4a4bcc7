// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A chat line; unless cancelled, the server sends its final message to every online player. */
public class AsyncPlayerChatEvent extends PlayerEvent {

    private String message;
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player who, String message) {
        super(who);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
