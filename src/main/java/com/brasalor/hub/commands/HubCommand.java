/*
 * Handles the hub command for players, choosing a branch from the first argument: plugin info with
 * no arguments, a config reload, help pages, broadcasts of the configured join or quit message, a
 * music-disc menu, or firework launches. Each reply text is read from the plugin config, has its
 * prefix placeholder substituted, and is then passed through plugin.setColor before sending.
 * Manual firework launches are gated by a permission per colour and by a cooldown shared across
 * all colours, stored as a launch timestamp per player name in cooldowns. Automatic launches are
 * repeating scheduler tasks whose IDs sit in randoms, keyed by player UUID, so a later stop can
 * cancel them.
 */
package com.brasalor.hub.commands;

import com.brasalor.hub.Main;
import com.brasalor.hub.utils.FireworkTypes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One executor instance serves every invocation, so the two maps below carry state between
 * commands for as long as this instance lives. Nothing here writes them to disk, so a new instance
 * starts with no cooldowns and no known automatic tasks.
 */
public class HubCommand implements CommandExecutor {


    /**
     * Keeps the plugin instance. It supplies the config, the colour helper, the plugin description
     * shown by the bare command, and the owner passed to the scheduler for automatic firework
     * tasks.
     */
    public HubCommand(Main instance) {
        plugin = instance;
    }

    /*
     * This is used as instanced of the main class to access the configuration file.
     */
    public Main plugin;

    /*
     * Firework cooldowns & task.
     */
    public HashMap<String, Long> cooldowns = new HashMap<>();
    /**
     * Maps a player's UUID to the scheduler task ID of that player's automatic firework. A present
     * key is what marks the task as running, so start refuses to schedule a second one and stop
     * knows which ID to cancel. The cooldowns map above is keyed by player name instead and holds
     * the System.currentTimeMillis value of the last non-admin manual launch.
     */
    public HashMap<UUID, Integer> randoms = new HashMap<>();

    /**
     * The keyword checks below are separate if statements rather than an else-if chain, but since
     * the keywords differ at most one branch runs. An unrecognised first argument matches none and
     * the player gets no reply. Every path returns true, so the server never prints the command's
     * usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if (sender instanceof Player) { // if the sender is a player
            // Declared final because the anonymous Runnable for automatic fireworks captures it
            // and keeps using it on every scheduled run.
            final Player p = (Player) sender;
            // The bare command needs no permission and prints the plugin's authors and version
            // read from the plugin description.
            if (args.length == 0) { // '/hub'
                p.sendMessage(plugin.setColor("&8====== [&6Hub&8] ======"));
                // getAuthors returns a list, so the authors appear in list form with square
                // brackets and commas, not as plain names.
                p.sendMessage(plugin.setColor("&7Plugin by: &c" + plugin.getDescription().getAuthors()));
                p.sendMessage(plugin.setColor("&7Version: &b" + plugin.getDescription().getVersion()));
                p.sendMessage(plugin.setColor("&7For more info: &c//hub help"));
                p.sendMessage(plugin.setColor("&8=================="));
            }
            // Only this block reads args, so indexing args[0] below cannot go out of bounds once
            // the length is at least one.
            if (args.length > 0) { // '/hub <args>' Minimum = 1
                if (args[0].equalsIgnoreCase("reload")) {
                    if (p.hasPermission("hub.reload")) {
                        // The reload must come first. saveConfig writes the in-memory config to
                        // disk, so after a reload it writes back what was just read, whereas
                        // saving first would overwrite any edits made to the file since the last
                        // load.
                        plugin.reloadConfig();
                        plugin.saveConfig();
                        // replaceAll treats its first argument as a regular expression and its
                        // replacement as a pattern too, so a dollar sign or backslash in the
                        // configured prefix is read as a group reference or escape rather than
                        // literal text. The same holds for every placeholder substitution in this
                        // class.
                        p.sendMessage(plugin.setColor("%prefix% &aconfiguration reloaded!"
                                .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                    } else {
                        // This no-permission reply is reused by every guarded branch. Only
                        // %prefix% is filled in, so any %fw_prefix% in that text would be sent
                        // unchanged.
                        p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                    }
                }
                // With a second argument only "fw" prints anything. Any other second word, such as
                // "help music", falls through both inner branches and prints nothing, while help
                // alone prints the general list.
                if (args[0].equalsIgnoreCase("help")) {
                    // The length check guards args[1]; without it, "help" alone would throw
                    // ArrayIndexOutOfBoundsException.
                    if (args.length >= 2) {
                        if (args[1].equalsIgnoreCase("fw")) {
                            p.sendMessage(plugin.setColor("&8===================================="));
                            p.sendMessage(plugin.setColor(" &e//hub fw start &7- &fStart an automatic firework"));
                            p.sendMessage(plugin.setColor(" &e//hub fw stop &7- &fStop the automatic firework"));
                            p.sendMessage(plugin.setColor(""));
                            p.sendMessage(plugin.setColor(" &e//hub fw red"));
                            p.sendMessage(plugin.setColor(" &e//hub fw green"));
                            p.sendMessage(plugin.setColor(" &e//hub fw blue"));
                            p.sendMessage(plugin.setColor(" &e//hub fw purple"));
                            p.sendMessage(plugin.setColor(" &e//hub fw white"));
                            p.sendMessage(plugin.setColor(" &e//hub fw yellow"));
                            p.sendMessage(plugin.setColor(" &e//hub fw lime"));
                            p.sendMessage(plugin.setColor(" &e//hub fw multi"));
                            p.sendMessage(plugin.setColor("&8===================================="));
                        }
                    } else {
                        p.sendMessage(plugin.setColor("&8========================================="));
                        p.sendMessage(plugin.setColor(""));
                        p.sendMessage(plugin.setColor(" &e//hub qmsg &7- &fQuit message."));
                        p.sendMessage(plugin.setColor(" &e//hub jmsg &7- &fJoin message."));
                        p.sendMessage(plugin.setColor(" &e//hub reload &7- &fReload the config."));
                        p.sendMessage(plugin.setColor(" &e//hub music &7- &fOpen a music menu."));
                        p.sendMessage(plugin.setColor(" &e//hub help fw &7- &fFirework help."));
                        p.sendMessage(plugin.setColor(" &e//hub help &7- &fDisplays this menu."));
                        p.sendMessage(plugin.setColor(""));
                        p.sendMessage(plugin.setColor(" &7More updates:"));
                        p.sendMessage(plugin.setColor(" &ehttp://www.spigotmc.org/resources/hub.1095"));
                        p.sendMessage(plugin.setColor(""));
                        p.sendMessage(plugin.setColor("&8========================================="));
                    }
                }
                // Sends the configured quit text to each online player, with %player% set to the
                // sender's name. Nothing disconnects anyone: the sender stays online and only the
                // chat text appears.
                if (args[0].equalsIgnoreCase("qmsg")) {
                    if (p.hasPermission("hub.messages.quit")) {
                        // Includes the sender, since getOnlinePlayers returns everyone online.
                        for(Player pp : Bukkit.getOnlinePlayers()) {
                            pp.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.quit")
                                    .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))
                                    .replaceAll("%player%", p.getName())));
                        }
                    } else {
                        p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                    }
                }
                // Mirror of the quit branch, reading hub.config.messages.join and requiring
                // hub.messages.join instead.
                if (args[0].equalsIgnoreCase("jmsg")) {
                    if (p.hasPermission("hub.messages.join")) {
                        for(Player pp : Bukkit.getOnlinePlayers()) {
                            pp.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.join")
                                    .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))
                                    .replaceAll("%player%", p.getName())));
                        }
                    } else {
                        p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                    }
                }
                // Opens a menu only. No permission is checked, and nothing in this method reacts
                // to clicks on the items; it just fills the slots and shows the inventory.
                if (args[0].equalsIgnoreCase("music")) {
                    // Bukkit requires chest inventory sizes to be a multiple of nine, so 18 gives
                    // two rows. A null holder means the inventory is not tied to any block or
                    // entity, and the title comes from hub.config.music.title.
                    Inventory inv = Bukkit.createInventory(null, 18, plugin.setColor(plugin.getConfig().getString("hub.config.music.title")));

                    // Slots 0 to 11 hold the twelve discs in order across the first row and the
                    // first three slots of the second; slots 12 to 16 stay empty.
                    inv.setItem(0, createItem(Material.MUSIC_DISC_11, "&611", "&f&oPlay: &b&o11..."));
                    inv.setItem(1, createItem(Material.MUSIC_DISC_13, "&613", "&f&oPlay: &b&o13..."));
                    inv.setItem(2, createItem(Material.MUSIC_DISC_BLOCKS, "&6Blocks", "&f&oPlay: &b&oBlocks..."));
                    inv.setItem(3, createItem(Material.MUSIC_DISC_CAT, "&6Cat", "&f&oPlay: &b&oCat..."));
                    inv.setItem(4, createItem(Material.MUSIC_DISC_CHIRP, "&6Chirp", "&f&oPlay: &b&oChirp..."));
                    inv.setItem(5, createItem(Material.MUSIC_DISC_FAR, "&6Far", "&f&oPlay: &b&oFar..."));
                    inv.setItem(6, createItem(Material.MUSIC_DISC_MALL, "&6Mall", "&f&oPlay: &b&oMall..."));
                    inv.setItem(7, createItem(Material.MUSIC_DISC_MELLOHI, "&6Mellohi", "&f&oPlay: &b&oMellohi..."));
                    inv.setItem(8, createItem(Material.MUSIC_DISC_STAL, "&6Stal", "&f&oPlay: &b&oStal..."));
                    inv.setItem(9, createItem(Material.MUSIC_DISC_STRAD, "&6Strad", "&f&oPlay: &b&oStrad..."));
                    inv.setItem(10, createItem(Material.MUSIC_DISC_WAIT, "&6Wait", "&f&oPlay: &b&oWait..."));
                    inv.setItem(11, createItem(Material.MUSIC_DISC_WARD, "&6Ward", "&f&oPlay: &b&oWard..."));
                    // Slot 17 is the last slot of the second row, placing the stop item in the
                    // bottom-right corner apart from the discs.
                    inv.setItem(17, createItem(Material.REDSTONE_BLOCK, "&cStop", "&cStop."));

                    // A new inventory is built on every call, so each player gets a separate copy,
                    // and a changed title shows up after a reload.
                    p.openInventory(inv);
                }
                // With a second argument, the branches below choose an action; with none, the
                // trailing else launches a random firework. A second argument matching none of the
                // known words produces no reply.
                if (args[0].equalsIgnoreCase("fw")) {
                    if (args.length >= 2){

                        /*
                         *  Start/Stop firework task - start.
                         */

                        if (args[1].equalsIgnoreCase("start")) {
                            // Requires hub.firework.start only. The automatic task ignores the
                            // cooldown map and the admin bypass entirely.
                            if (p.hasPermission("hub.firework.start")) {

                                // Prevents scheduling a second task for the same player, which
                                // would leave the first ID unrecorded and impossible to cancel
                                // through stop.
                                if (!randoms.containsKey(p.getUniqueId())) {
                                    // The task runs on the main server thread. The first shot
                                    // comes after a 1-tick delay, then repeats every time-launch
                                    // seconds converted to ticks at 20 per second, so a value of 5
                                    // gives a period of 100 ticks. The period is read once here,
                                    // so changing time-launch and reloading only affects tasks
                                    // started afterwards.
                                    int taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable(){
                                        public void run(){
                                            // The player captured when the task was scheduled is
                                            // the one targeted on every run.
                                            FireworkTypes.shootFireworkRandom(p); // shoot repeating firework
                                            // message
                                            if (plugin.getConfig().getBoolean("hub.firework.launch.automatic.config.message-enabled")) {
                                                // The toggle lives under the automatic section, but
                                                // the text is the same
                                                // hub.firework.launch.config.message used for manual
                                                // launches. Because both are read on every run, a
                                                // reload changes them for tasks that are already
                                                // running.
                                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                                        .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                                        )));
                                            }
                                        }
                                        //config time to repeat
                                    },
                                            1L, plugin.getConfig().getInt("hub.firework.launch.automatic.config.time-launch") * 20L);
                                    // Recording the ID right after scheduling is what lets stop
                                    // find and cancel this task later.
                                    randoms.put(p.getUniqueId(), taskID);
                                    // Confirms the start. This message uses %fw_prefix% and
                                    // hub.firework.prefix rather than the general prefix used by
                                    // the reload and permission replies.
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.automatic.status.enabled")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));

                                } else {
                                    // Reached when randoms already holds this UUID; the running
                                    // task keeps its original period.
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.automatic.status.already-enabled")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else {
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Requires its own permission, hub.firework.stop, separate from start, so
                        // a player may be allowed to start a task but not to stop it, or the
                        // reverse.
                        if (args[1].equalsIgnoreCase("stop")) {
                            if (p.hasPermission("hub.firework.stop")) {
                                if (randoms.containsKey(p.getUniqueId())) {
                                    // get returns the Integer stored by start, unboxed to the int
                                    // task ID the scheduler issued.
                                    Bukkit.getScheduler().cancelTask(randoms.get(p.getUniqueId())); // cancel task
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.automatic.status.disabled")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                    // Removing the key after cancelling is what lets a later start
                                    // schedule again; without it, start would keep answering
                                    // already-enabled.
                                    randoms.remove(p.getUniqueId());
                                } else {
                                    // Reached when no task is recorded for this UUID, including
                                    // after a previous stop already removed it.
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.automatic.status.already-disabled")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else {
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }

                        /*
                         *  Start/Stop firework task - end.
                         */

                        if (args[1].equalsIgnoreCase("red")) {
                            // Two permissions apply: hub.firework.red decides whether the colour
                            // is allowed at all, and hub.firework.admin then decides whether the
                            // cooldown is skipped.
                            if (p.hasPermission("hub.firework.red")) {

                                // The admin path neither checks nor records a timestamp, so admin
                                // launches never block the player's later non-admin launches.
                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkRed(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    // The wait is read on each attempt, so a reload changes it for
                                    // the next try, including for players already waiting.
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        // Both timestamps are truncated to whole seconds before
                                        // subtracting. Example: a last launch at 1,000,500 ms
                                        // gives 1000 s; with cdt 10 and now at 1,004,900 ms (1004
                                        // s), secondsleft is 1010 − 1004 = 6. The wait ends once
                                        // now reaches 1,010,000 ms, which is 9.5 s after the
                                        // launch, so the effective wait can be up to just under a
                                        // second shorter than cdt.
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        // Zero or a negative value means the wait is over, and
                                        // control falls through to a fresh launch.
                                        if (secondsleft > 0) {
                                            // The %time% placeholder is filled with the
                                            // seconds left, not the full configured wait.
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            // Returns without updating the timestamp, so repeated
                                            // attempts during the wait do not push the end of the
                                            // cooldown further out.
                                            return true;
                                        }
                                    }
                                    // The timestamp is stored under the player's name, and the
                                    // same entry is checked by every colour and by the random
                                    // launch. A red launch therefore also blocks green, blue and
                                    // the rest until cdt has passed.
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkRed(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Same flow as red, with its own permission and the green firework. The
                        // cooldown lookup reads the shared per-name entry, which any colour may
                        // have written.
                        if (args[1].equalsIgnoreCase("green")){
                            if (p.hasPermission("hub.firework.green")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkGreen(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        // A long-expired entry gives a large negative secondsleft,
                                        // which is handled the same as zero.
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkGreen(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Same pattern for blue, gated by hub.firework.blue.
                        if (args[1].equalsIgnoreCase("blue")){
                            if (p.hasPermission("hub.firework.blue")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkBlue(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    // The cooldown is set before the firework is spawned, so the
                                    // timestamp is already recorded even if the shooting call
                                    // throws.
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkBlue(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Purple variant, gated by hub.firework.purple.
                        if (args[1].equalsIgnoreCase("purple")){
                            if (p.hasPermission("hub.firework.purple")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkPurple(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    // With cdt 0, secondsleft is the last launch second minus the
                                    // current second, which is never positive. A wait time of 0 or
                                    // less therefore turns the cooldown off for everyone.
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkPurple(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // White variant, gated by hub.firework.white.
                        if (args[1].equalsIgnoreCase("white")){
                            if (p.hasPermission("hub.firework.white")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkWhite(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    // Entries are only added or overwritten here and in the
                                    // sibling branches. Nothing in this class removes them, so the
                                    // map holds one entry per distinct player name that has
                                    // launched without admin.
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkWhite(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Yellow variant, gated by hub.firework.yellow.
                        if (args[1].equalsIgnoreCase("yellow")){
                            if (p.hasPermission("hub.firework.yellow")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkYellow(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        // Cooldowns are keyed by name while randoms uses the UUID,
                                        // so a player who appears under a different name gets a
                                        // fresh cooldown.
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkYellow(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // Lime variant, gated by hub.firework.lime.
                        if (args[1].equalsIgnoreCase("lime")){
                            if (p.hasPermission("hub.firework.lime")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkLime(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkLime(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                        // The multi option is gated by hub.firework.multi but launches through
                        // FireworkTypes.shootFireworkNormal. It is the only colour branch that
                        // does not call a method named after its keyword.
                        if (args[1].equalsIgnoreCase("multi")){
                            if (p.hasPermission("hub.firework.multi")) {

                                if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                    FireworkTypes.shootFireworkNormal(p);
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                } else {
                                    int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                    if (cooldowns.containsKey(p.getName())) {
                                        long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                        if (secondsleft > 0) {
                                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                    .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                    .replaceAll("%time%", String.valueOf(secondsleft))));
                                            return true;
                                        }
                                    }
                                    cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                    FireworkTypes.shootFireworkNormal(p); // spawns firework
                                    p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                            .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                            )));
                                }
                            } else { // PERMS !
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                        .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                            }
                        }
                    } else { // random : '/hub fw'
                        // Reached for the bare "fw" argument. It launches a random firework, and
                        // unlike the automatic task it goes through the shared cooldown for
                        // non-admin players.
                        if (p.hasPermission("hub.firework.random")) {

                            if (p.hasPermission("hub.firework.admin")) { // if has admin; no delay
                                // Admin random launches are unlimited, the same as admin colour
                                // launches.
                                FireworkTypes.shootFireworkRandom(p);
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                        .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                        )));
                            } else {
                                int cdt = plugin.getConfig().getInt("hub.firework.launch.config.wait.time"); // delay default time
                                if (cooldowns.containsKey(p.getName())) {
                                    // This check also covers launches of any named colour, since
                                    // they write the same per-name timestamp.
                                    long secondsleft = ((cooldowns.get(p.getName()) / 1000) + cdt) - (System.currentTimeMillis() / 1000);
                                    if (secondsleft > 0) {
                                        p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.wait.message")
                                                .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix"))
                                                .replaceAll("%time%", String.valueOf(secondsleft))));
                                        return true;
                                    }
                                }
                                // Recording here means a random launch starts the same shared wait
                                // that colour launches use.
                                cooldowns.put(p.getName(), System.currentTimeMillis()); // sets cooldown
                                FireworkTypes.shootFireworkRandom(p); // spawns firework
                                p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.firework.launch.config.message")
                                        .replaceAll("%fw_prefix%", plugin.getConfig().getString("hub.firework.prefix")
                                        )));
                            }
                        } else { // PERMS !
                            p.sendMessage(plugin.setColor(plugin.getConfig().getString("hub.config.messages.no-permission")
                                    .replaceAll("%prefix%", plugin.getConfig().getString("hub.config.prefix"))));
                        }
                    }

                }

            }

        } else { sender.sendMessage("Nope!"); } return true;
    }

    /*
     * Create an item for the music menu
     */
    private ItemStack createItem(Material material, String name, String lore) {
        // Builds a single-item stack whose display name and one-line lore are coloured through
        // plugin.setColor. Changes to the meta object from getItemMeta only take effect once it is
        // passed to setItemMeta, so the final setItemMeta call is what applies the name and lore.
        ItemStack is = new ItemStack(material, 1);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(plugin.setColor(name));
        // Arrays.asList wraps the single coloured line in a one-element list, since lore is set as
        // a list of lines.
        im.setLore(Arrays.asList(plugin.setColor(lore)));
        is.setItemMeta(im);
        return is;
    }
}
