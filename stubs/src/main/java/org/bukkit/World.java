// Stand-in for the Bukkit API (stubs/): the one world, its blocks by whole coordinates and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks are made on first request and kept per whole coordinate, so repeated calls return the
 * same object.
 */
public class World {

	private final String nome;
	private final Map<List<Integer>, Block> blocos = new HashMap<>();
	public final List<Item> entidades = new ArrayList<>();

	public World(String nome) {
		this.nome = nome;
	}

	public String getName() {
		return nome;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> chave = Arrays.asList(x, y, z);
		Block b = blocos.get(chave);
		if (b == null) blocos.put(chave, b = new Block(this, x, y, z));
		return b;
	}

	public Block getBlockAt(Location l) {
		return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	public Item dropItem(Location l, ItemStack item) {
		Item i = new Item(l.clone(), item.clone());
		entidades.add(i);
		return i;
	}
}
