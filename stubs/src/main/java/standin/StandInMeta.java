// Stand-in for the Bukkit server API: the meta of an item or a firework.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Every item's meta here is also firework meta; in Bukkit, only fireworks have it.
 */
public class StandInMeta implements FireworkMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();
    final List<FireworkEffect> effects = new ArrayList<>();

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }
}
