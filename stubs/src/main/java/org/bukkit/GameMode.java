// Stand-in for the Bukkit API (stubs/): game modes; the stand-in's players are in survival.
package org.bukkit;

public enum GameMode {
	/**
	 * Bukkit also has ADVENTURE and SPECTATOR.
	 */
	SURVIVAL, CREATIVE
}
