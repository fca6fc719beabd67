// Stand-in for the Bukkit API (stubs/): a position in a world, saved in YAML as a map under "==".
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class Location implements Cloneable {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world == null ? null : world.getName(), x, y, z);
	}

	/**
	 * Unlike Bukkit, whose serialize also stores yaw and pitch and leaves "==" to its YAML writer,
	 * this stub has no yaw or pitch and adds "==" itself.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("==", "org.bukkit.Location");
		m.put("world", world.getName());
		m.put("x", x);
		m.put("y", y);
		m.put("z", z);
		return m;
	}

	public static Location deserialize(Map<?, ?> m) {
		return new Location(Bukkit.getWorld((String) m.get("world")), ((Number) m.get("x")).doubleValue(),
				((Number) m.get("y")).doubleValue(), ((Number) m.get("z")).doubleValue());
	}
}
