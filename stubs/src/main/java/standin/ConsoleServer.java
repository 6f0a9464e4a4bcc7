// Stand-in for a Bukkit server, not a real one: a console server that loads the plug-in that
// plugin.yml on the class path names, takes one action a line and plays its players' side.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Actions: join NAME [PERMISSION ...], say NAME TEXT, click NAME SLOT, quit NAME, kick NAME,
 * console COMMAND, wait SECONDS, stop. A firework spawned in its world goes to the player it is at.
 */
public class ConsoleServer implements PluginManager, BukkitScheduler, World {

    /** The server that Bukkit's static methods and a new JavaPlugin belong to. */
    public static ConsoleServer current;

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public final File folder;
    public final List<String> console = new ArrayList<>();
    public final Map<String, StandInPlayer> online = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public PluginDescriptionFile description;
    private JavaPlugin plugin;
    private final PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
    private final Set<String> seen = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastTaskId;
    private long tick;
    private int connections;

    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server whose plugins/ folder lies in the given folder. */
    public ConsoleServer(File folder) {
        this.folder = folder;
        current = this;
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.run(line)) {
                return;
            }
        }
        server.run("stop");
    }

    public void print(String line) {
        console.add(line);
        out.println(line);
    }

    /** Reads plugin.yml from the class path, creates the class that main: names and enables it. */
    public void start() throws Exception {
        ClassLoader loader = ConsoleServer.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, settings) -> commands.put(name.toLowerCase(),
                new PluginCommand(String.valueOf(settings == null ? "" : settings.getOrDefault("usage", "")))));
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Takes one action; false once the server has stopped. */
    public boolean run(String line) throws Exception {
        print("> " + line);
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        String[] target = rest.split(" ", 2);
        String text = target.length > 1 ? target[1] : "";
        StandInPlayer player = online.get(target[0]);
        if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("join")) {
            join(target[0], Arrays.asList(text.split(" ")));
        } else if (words[0].equals("console")) {
            dispatch(consoleSender, rest);
        } else if (words[0].equals("wait")) {
            // Time passes only during a wait, 20 ticks a second with a 50 ms sleep each, and
            // scheduled tasks run only then; in Bukkit, ticks run on their own.
            for (int i = Integer.parseInt(rest) * 20; i > 0; i--) {
                Thread.sleep(50);
                tick();
            }
        } else if (player == null) {
            print("No such action, or no such player online: " + line);
        } else if (words[0].equals("say")) {
            say(player, text);
        } else if (words[0].equals("click")) {
            click(player, Integer.parseInt(text));
        } else if (words[0].equals("quit") || words[0].equals("kick")) {
            leave(player, words[0].equals("kick"));
        } else {
            print("No such action: " + line);
        }
        return true;
    }

    private void join(String name, List<String> permissions) throws Exception {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        StandInPlayer player = new StandInPlayer(this, name, seen.contains(name), permissions,
                new InetSocketAddress(loopback, 50000 + ++connections));
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        fire(event);
        seen.add(name);
        broadcast(event.getJoinMessage());
    }

    private void say(StandInPlayer player, String text) {
        if (text.startsWith("/")) {
            // The command always runs from the original text, since this event here has no cancel
            // flag or settable message; in Bukkit, cancelling it stops the command and a changed
            // message is what runs.
            fire(new PlayerCommandPreprocessEvent(player, text));
            dispatch(player, text.substring(1));
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            // This event fires on the same thread as every other action here, while Bukkit fires
            // player chat off the main server thread.
            fire(event);
            if (!event.isCancelled()) {
                broadcast("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    /** Runs the command that the first word names, with the other words as its arguments. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            print("Error in command " + words[0] + ": " + e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** A click on a slot of the open inventory; unless cancelled, the player takes the item. */
    private void click(StandInPlayer player, int slot) {
        StandInInventory inventory = player.view;
        if (inventory == null) {
            player.show("has no inventory open");
            return;
        }
        ItemStack item = inventory.items[slot];
        InventoryClickEvent event = new InventoryClickEvent(inventory, player, item);
        fire(event);
        if (event.isCancelled()) {
            player.show("click on slot " + slot + " cancelled");
        } else if (item != null) {
            inventory.items[slot] = null;
            player.show("takes " + item);
        }
    }

    private void leave(StandInPlayer player, boolean kicked) {
        String message = "\u00a7e" + player.getName() + " left the game";
        if (kicked) {
            PlayerKickEvent event = new PlayerKickEvent(player, message);
            fire(event);
            message = event.getLeaveMessage();
        } else {
            PlayerQuitEvent event = new PlayerQuitEvent(player, message);
            fire(event);
            message = event.getQuitMessage();
        }
        online.remove(player.getName());
        player.show(kicked ? "is kicked" : "leaves");
        broadcast(message);
    }

    private void broadcast(String message) {
        if (message != null) {
            for (StandInPlayer player : new ArrayList<>(online.values())) {
                player.sendMessage(message);
            }
        }
    }

    /** Passes the event to each handler that takes its type, in priority order. */
    private void fire(Event event) {
        for (Handler handler : handlers) {
            // Cancellation is not checked, so a handler gets the event even after an earlier
            // handler cancelled it; Bukkit skips handlers marked ignoreCancelled for a cancelled
            // event.
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    print("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, and those with another parameter count are skipped
        // without a message; Bukkit also registers the listener class's own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(annotation.priority(), listener, method));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastTaskId, new Task(task, tick + delay, period));
        return lastTaskId;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: runs the tasks that are due. */
    private void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks.values())) {
            if (task.next <= tick && tasks.containsValue(task)) {
                task.next = tick + task.period;
                task.runnable.run();
            }
        }
    }

    /** Spawns a firework; the player standing at that location sees it. */
    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        for (StandInPlayer player : online.values()) {
            // Locations are matched by identity, not by coordinates, so only the object a player's
            // getLocation returned is matched, and any other location throws; Bukkit spawns at any
            // location.
            if (player.getLocation() == location) {
                return clazz.cast(new StandInFirework(location, player));
            }
        }
        throw new IllegalArgumentException("No player stands at " + location);
    }
}
