/*
 * Reacts to player events on a hub server, and every handler reads the plugin's shared
 * configuration through Main.getInstance() each time it fires. When the matching register flags
 * are on, chat lines, commands and connections are appended through registerFunction to chat.txt,
 * commands.txt and connections.txt. Chat is also checked against a banned-word list. Join, quit
 * and kick messages are replaced by configured templates whose %prefix% and %player% placeholders
 * are filled in and whose colour codes go through setColor. Clicks inside the music window play or
 * stop a record for the clicking player, and stopSound is called before each record starts so only
 * one disc is heard at a time.
 */
package com.brasalor.hub.listeners;

import com.brasalor.hub.Main;
import com.brasalor.hub.utils.FireworkTypes;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Every handler runs at HIGHEST priority, so it sees the event after lower-priority listeners have
 * acted on it. Placeholders are filled with String.replaceAll, so each replacement value, such as
 * the prefix or a player name, is read as a regex replacement in which a dollar sign or backslash
 * has a special meaning.
 */
public class PlayerEvents implements Listener {

	/* CHAT */

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		// A chat event that an earlier listener already cancelled is neither logged nor filtered.
		if (e.isCancelled())
			return;

		/* REGISTRO DE LA CONVERSACIÓN */
		if (Main.getInstance().getConfig().getBoolean("hub.config.chat.register.text")) {
			// Logging happens before the banned-word check, so a message that is blocked a few
			// lines later is still written to chat.txt with its original case.
			Main.getInstance().registerFunction(e.getPlayer().getName() + ": " + e.getMessage(), "chat.txt");
		}

		/* ANTI PROFANDAD PACK */
		if (Main.getInstance().getConfig().getBoolean("hub.config.chat.protector.enabled")) {
			// When the protector is on, every chat message that gets through is lowercased,
			// whether or not it holds a banned word.
			e.setMessage(e.getMessage().toLowerCase());

			String msg = e.getMessage();

			// Words are split on single spaces only, so punctuation stays attached. For example,
			// "bad!" is compared as "bad!" and does not match a listed "bad".
			for (String palabra : msg.split(" ")) {
				// The word list is fetched from the configuration again for each word of the
				// message.
				for (String palabras : Main.getInstance().getConfig().getStringList("hub.config.chat.protector.words")) {
					if (palabras.equalsIgnoreCase(palabra)) {
						// Cancelling does not stop either loop, so the remaining words are still
						// compared.
						e.setCancelled(true);
						e.getPlayer()
								.sendMessage(Main.getInstance()
										.setColor(Main.getInstance().getConfig()
												.getString("hub.config.chat.protector.message")
												.replaceAll("%prefix%",
														Main.getInstance().getConfig()
																.getString("hub.config.prefix"))));
					}
				}
			}
		}
	}

	/**
	 * Unlike onChat, this handler does not check isCancelled, so commands cancelled by other
	 * listeners are still logged.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		/* REGISTRO DE LA CONVERSACIÓN */
		if (Main.getInstance().getConfig().getBoolean("hub.config.chat.register.commands")) {
			// These are substring tests on the whole command line, not exact command names. For
			// example, "/list" contains "/l", so it is logged with the protected placeholder
			// instead of its text.
			if (e.getMessage().contains("/login") || e.getMessage().contains("/l")
					|| e.getMessage().contains("/register") || e.getMessage().contains("/reg")
					|| e.getMessage().contains("/changepassword") || e.getMessage().contains("/cp")) {
				// The command's arguments are left out of the log, which keeps typed passwords out
				// of commands.txt.
				Main.getInstance().registerFunction(e.getPlayer().getName() + ": > Command Protected! (Login or similar)", "commands.txt"); 
			} else {
				// Every other command is written with its full text, arguments included.
				Main.getInstance().registerFunction(e.getPlayer().getName() + ": " + e.getMessage(), "commands.txt");
			}
		}
	}

	/* ENTRADA EN EL SERVIDOR, MENSAJES */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		// The default join message is cleared first, so nothing is broadcast unless one of the
		// branches below sets a message.
		e.setJoinMessage(null);

		/* REGISTRO DE LA CONEXION */
		if (Main.getInstance().getConfig().getBoolean("hub.config.chat.register.ip-address")) {
			// The socket address text contains a slash, so the next line strips every slash before
			// the address goes into the log entry.
			String ip = e.getPlayer().getAddress().toString();
			ip = ip.replaceAll("/", "");
			Main.getInstance().registerFunction(e.getPlayer().getName() + " connected (" + ip + ")", "connections.txt");
		}

		/* MENSAJE DE CUANDO ENTRA POR PRIMERA VEZ */
		if (!e.getPlayer().hasPlayedBefore() && Main.getInstance().getConfig().getBoolean("hub.config.messages.first-join.enabled")) {
			// The first-join template applies only to players the server has never seen, and only
			// when its own flag is enabled.
			e.setJoinMessage(Main.getInstance()
					.setColor(Main.getInstance().getConfig().getString("hub.config.messages.first-join.message")
							.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
							.replaceAll("%player%", e.getPlayer().getName())));
		}

		/* MENSAJES Y FUEGOS DE ARTIFICIO */
		if (e.getPlayer().hasPermission("hub.messages.join")) {
			// This assignment runs after the first-join branch, so a new player who holds
			// hub.messages.join gets the regular join text, which overwrites the first-join
			// message.
			if (Main.getInstance().getConfig().getBoolean("hub.config.messages.quit-join.messages"))
				e.setJoinMessage(Main.getInstance()
						.setColor(Main.getInstance().getConfig().getString("hub.config.messages.join")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%player%", e.getPlayer().getName())));
			// The firework is shot only for players holding hub.messages.join, and its flag is
			// read on its own, so it can fire even when join messages are turned off.
			if (Main.getInstance().getConfig().getBoolean("hub.config.messages.quit-join.firework"))
				FireworkTypes.shootFireworkRandom(e.getPlayer());
		}
	}

	/* SALIDA DEL SERVIDOR, MENSAJES */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent e) {
		// The default quit message is cleared first, so players without hub.messages.quit leave
		// silently.
		e.setQuitMessage(null);

		/* REGISTRO DE LA CONEXION */
		if (Main.getInstance().getConfig().getBoolean("hub.config.chat.register.ip-address")) {
			String ip = e.getPlayer().getAddress().toString();
			ip = ip.replaceAll("/", "");
			// This is logged in the same format as the connect line in onJoin, which puts
			// "connected" and "disconnected" entries for a player side by side in connections.txt.
			Main.getInstance().registerFunction(e.getPlayer().getName() + " disconnected (" + ip + ")", "connections.txt");
		}

		/* MENSAJES */
		if (e.getPlayer().hasPermission("hub.messages.quit"))
			if (Main.getInstance().getConfig().getBoolean("hub.config.messages.quit-join.messages"))
				e.setQuitMessage(Main.getInstance()
						.setColor(Main.getInstance().getConfig().getString("hub.config.messages.quit")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%player%", e.getPlayer().getName())));
	}

	/* EXPULSIÓN DEL SERVIDOR */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onKick(PlayerKickEvent e) {
		// The default kick leave message is cleared in the same way as in onQuit.
		e.setLeaveMessage(null);
		// A kick reuses the quit permission and the quit template, so a kicked player with
		// hub.messages.quit is announced with the same text as one who left normally.
		if (e.getPlayer().hasPermission("hub.messages.quit")){
			if (Main.getInstance().getConfig().getBoolean("hub.config.messages.quit-join.messages"))
				e.setLeaveMessage(Main.getInstance()
						.setColor(Main.getInstance().getConfig().getString("hub.config.messages.quit")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%player%", e.getPlayer().getName())));
		}
	}
	
	/* CLICK EN EL INVENTARIO */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onClick(InventoryClickEvent e) {
		// The cast assumes that whoever clicked is a Player.
		Player p = (Player) e.getWhoClicked();

		// The try block wraps the whole window check. A missing title in the configuration, an
		// empty slot or an item without meta all end in the empty catch, and the player gets no
		// message.
		try {

			/* VENTANA DE MÚSICA */
			if (e.getView().getTitle().equals(Main.getInstance().setColor(Main.getInstance().getConfig().getString("hub.config.music.title")))) {

				// The click is cancelled so that items cannot be taken out of, moved within or
				// placed into the music window.
				e.setCancelled(true);

				// An empty slot or an item without meta throws here, after the click is cancelled,
				// and falls through to the catch.
				String name = e.getCurrentItem().getItemMeta().getDisplayName();

				/* RECORD DE PLAY 13 */
				if (name.equals(Main.getInstance().setColor("&613"))) {
					// Each record branch follows the same pattern. It checks a per-disc
					// permission, stops any disc already playing, plays the chosen one, closes the
					// window and sends the "play" template with %record% set to the disc label. A
					// player without the permission only gets the no-permission message, and the
					// window stays open. The display names are distinct, so at most one branch
					// matches a click.
					if (p.hasPermission("hub.music.13")) {
						// Stopping first keeps two records from overlapping when a player picks a
						// new disc while another is still playing.
						stopSound(p);
						// The sound plays at the player's own location and only for that player.
						// With a volume of 10, which is above 1, it can be heard farther away than
						// at normal volume, and a pitch of 1 plays the disc at normal speed.
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_13, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "13")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY CAT */
				if (name.equals(Main.getInstance().setColor("&6Cat"))) {
					if (p.hasPermission("hub.music.cat")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_CAT, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Cat")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY BLOCKS */
				if (name.equals(Main.getInstance().setColor("&6Blocks"))) {
					if (p.hasPermission("hub.music.blocks")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_BLOCKS, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Blocks")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY CHIRP */
				if (name.equals(Main.getInstance().setColor("&6Chirp"))) {
					if (p.hasPermission("hub.music.chirp")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_CHIRP, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Chirp")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY FAR */
				if (name.equals(Main.getInstance().setColor("&6Far"))) {
					if (p.hasPermission("hub.music.far")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_FAR, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Far")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY MALL */
				if (name.equals(Main.getInstance().setColor("&6Mall"))) {
					if (p.hasPermission("hub.music.mall")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_MALL, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Mall")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY MELLOHI */
				if (name.equals(Main.getInstance().setColor("&6Mellohi"))) {
					if (p.hasPermission("hub.music.mellohi")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_MELLOHI, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Mellohi")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY STAL */
				if (name.equals(Main.getInstance().setColor("&6Stal"))) {
					if (p.hasPermission("hub.music.stal")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_STAL, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Stal")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY STRAD */
				if (name.equals(Main.getInstance().setColor("&6Strad"))) {
					if (p.hasPermission("hub.music.strad")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_STRAD, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Strad")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY WARD */
				if (name.equals(Main.getInstance().setColor("&6Ward"))) {
					if (p.hasPermission("hub.music.ward")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_WARD, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Ward")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY 11 */
				if (name.equals(Main.getInstance().setColor("&611"))) {
					if (p.hasPermission("hub.music.11")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_11, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "11")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* RECORD DE PLAY WAIT */
				if (name.equals(Main.getInstance().setColor("&6Wait"))) {
					if (p.hasPermission("hub.music.wait")) {
						stopSound(p);
						p.playSound(p.getLocation(), Sound.MUSIC_DISC_WAIT, 10, 1);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.play")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))
								.replaceAll("%record%", "Wait")));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

				/* STOP DE PLAY */
				if (name.equals(Main.getInstance().setColor("&cStop"))) {
					// The Stop button follows the same permission check but plays nothing. It only
					// silences the discs, closes the window and sends the stop template, which has
					// no %record% placeholder.
					if (p.hasPermission("hub.music.stop")) {
						stopSound(p);
						p.closeInventory();
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.music.stop")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					} else {
						p.sendMessage(Main.getInstance().setColor(Main.getInstance().getConfig()
								.getString("hub.config.messages.no-permission")
								.replaceAll("%prefix%", Main.getInstance().getConfig().getString("hub.config.prefix"))));
					}
				}

			}

		} catch (NullPointerException nll) {
			/* Casilla vacía, objeto sin meta o texto de configuración ausente */
		}
	}
	
	
	/**
	 * Detiene todos los discos de música para el jugador.
	 * @param p jugador
	 */
	public void stopSound(Player p){
		// Stops each of the twelve discs that the music window can play, one call per sound, so
		// whichever one is playing ends no matter which was chosen. onClick calls this method
		// before every new record and for the Stop button.
		p.stopSound(Sound.MUSIC_DISC_11);
		p.stopSound(Sound.MUSIC_DISC_13);
		p.stopSound(Sound.MUSIC_DISC_BLOCKS);
		p.stopSound(Sound.MUSIC_DISC_CAT);
		p.stopSound(Sound.MUSIC_DISC_CHIRP);
		p.stopSound(Sound.MUSIC_DISC_FAR);
		p.stopSound(Sound.MUSIC_DISC_MALL);
		p.stopSound(Sound.MUSIC_DISC_MELLOHI);
		p.stopSound(Sound.MUSIC_DISC_STAL);
		p.stopSound(Sound.MUSIC_DISC_STRAD);
		p.stopSound(Sound.MUSIC_DISC_WAIT);
		p.stopSound(Sound.MUSIC_DISC_WARD);
	}

}
