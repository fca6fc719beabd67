// Stand-in for the Bukkit API (stubs/): a block of the world, with its type and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Block {

	private final World mundo;
	private final int x, y, z;
	private Material tipo = Material.AIR;
	private final Map<String, FixedMetadataValue> metadados = new HashMap<>();

	public Block(World mundo, int x, int y, int z) {
		this.mundo = mundo;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(mundo, x, y, z);
	}

	public Block getRelative(int dx, int dy, int dz) {
		return mundo.getBlockAt(x + dx, y + dy, z + dz);
	}

	public Material getType() {
		return tipo;
	}

	public void setType(Material tipo) {
		this.tipo = tipo;
	}

	public boolean hasMetadata(String chave) {
		return metadados.containsKey(chave);
	}

	public void setMetadata(String chave, FixedMetadataValue valor) {
		metadados.put(chave, valor);
	}

	/**
	 * The plugin argument is ignored here, unlike Bukkit, which removes only the value set by that
	 * plugin.
	 */
	public void removeMetadata(String chave, JavaPlugin plugin) {
		metadados.remove(chave);
	}
}
