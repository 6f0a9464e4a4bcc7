// Stand-in for the Bukkit server API: an online player, who keeps and prints all that reaches them.
package standin;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

    private final ConsoleServer server;
    private final String name;
    private final boolean playedBefore;
    private final List<String> permissions;
    private final InetSocketAddress address;
    private final Location location;
    public final List<String> messages = new ArrayList<>();
    public final List<String> fireworks = new ArrayList<>();
    public final Set<Sound> playing = EnumSet.noneOf(Sound.class);
    public StandInInventory view;

    StandInPlayer(ConsoleServer server, String name, boolean playedBefore, List<String> permissions,
            InetSocketAddress address) {
        this.server = server;
        this.name = name;
        this.playedBefore = playedBefore;
        this.permissions = permissions;
        this.address = address;
        location = new Location(server, 0, 64, 0);
    }

    void show(String what) {
        server.print("[" + name + "] " + what);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The permissions named at join; '*' grants every one. */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    /** The same object each time, so that what is spawned there is known to be at this player. */
    @Override
    public Location getLocation() {
        return location;
    }

    /** As an offline-mode server makes it: the same name gets the same id. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        playing.add(sound);
        show("hears " + sound);
    }

    @Override
    public void stopSound(Sound sound) {
        if (playing.remove(sound)) {
            show("no longer hears " + sound);
        }
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = (StandInInventory) inventory;
        show("opens " + view);
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
        show("closes the inventory");
    }
}
