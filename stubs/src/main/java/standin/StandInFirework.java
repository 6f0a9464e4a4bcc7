// Stand-in for the Bukkit server API: a firework entity, shown with the player it was spawned at.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StandInFirework implements Firework {

    private final UUID id = UUID.randomUUID();
    private final Location location;
    private final StandInPlayer at;
    private StandInMeta meta = new StandInMeta();

    StandInFirework(Location location, StandInPlayer at) {
        this.location = location;
        this.at = at;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta;
    }

    /** The firework flies with this meta: the player it was spawned at sees its effects. */
    @Override
    public void setFireworkMeta(FireworkMeta fireworkMeta) {
        meta = (StandInMeta) fireworkMeta;
        at.fireworks.add(meta.effects.toString());
        at.show("firework " + meta.effects + " at " + location);
    }
}
