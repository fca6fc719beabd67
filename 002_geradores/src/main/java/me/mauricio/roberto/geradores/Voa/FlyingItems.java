/*
 * Keeps a location, a height offset and an item stack; spawn drops that stack at the location
 * raised by the height as an item with no gravity, no speed and no pick-up, so the setters must
 * run before it, and remove only discards the last spawned item.
 */
package me.mauricio.roberto.geradores.Voa;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class FlyingItems {

    private Location location;
    private double height;
    private ItemStack material;
    private Item item;

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMaterial(ItemStack material) {
        this.material = material;
    }

    public void spawn() {
        item = location.getWorld().dropItem(location.clone().add(0, height, 0), material);
        item.setGravity(false);
        item.setVelocity(new Vector(0, 0, 0));
        item.setPickupDelay(Integer.MAX_VALUE);
    }

    public void remove() {
        if (item != null) {
            item.remove();
        }
    }
}
