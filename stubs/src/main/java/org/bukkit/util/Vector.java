// Stand-in for the Bukkit API (stubs/): a velocity, in blocks a tick along x, y and z.
package org.bukkit.util;

public class Vector {

	public final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
