// Stand-in for the Bukkit server API: an inventory, which is also its own view once opened.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit, whose view wraps a top and a bottom inventory, the inventory serves as its own
 * view.
 */
public class StandInInventory extends InventoryView implements Inventory {

    public final String title;
    public final ItemStack[] items;

    public StandInInventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("'" + title + "' (" + items.length + " slots)");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
