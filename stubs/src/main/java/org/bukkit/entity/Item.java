// Stand-in for the Bukkit API (stubs/): an item lying in the world as an entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Item {

	private final Location local;
	private final ItemStack item;
	public boolean gravidade = true;
	public int atrasoParaPegar;
	/** As on a real server, a dropped item starts with a small random push. */
	public Vector velocidade = new Vector(Math.random() * 0.2 - 0.1, 0.2, Math.random() * 0.2 - 0.1);

	public Item(Location local, ItemStack item) {
		this.local = local;
		this.item = item;
	}

	public Location getLocation() {
		return local.clone();
	}

	public ItemStack getItemStack() {
		return item;
	}

	public void setGravity(boolean gravidade) {
		this.gravidade = gravidade;
	}

	public void setVelocity(Vector velocidade) {
		this.velocidade = velocidade;
	}

	public void setPickupDelay(int ticks) {
		atrasoParaPegar = ticks;
	}

	public void remove() {
		local.getWorld().entidades.remove(this);
	}
}
