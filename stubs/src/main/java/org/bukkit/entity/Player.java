// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

    boolean hasPlayedBefore();

    InetSocketAddress getAddress();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void stopSound(Sound sound);
}
