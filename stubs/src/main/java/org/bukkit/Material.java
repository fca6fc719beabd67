// Stand-in for the Bukkit API (stubs/): the 1.12 materials that the plug-ins and their configs name.
package org.bukkit;

public enum Material {
	AIR, BARRIER, BLAZE_POWDER, BOOK, CLAY_BALL, COAL, DIAMOND, DIAMOND_BLOCK, DIAMOND_HELMET, DIAMOND_PICKAXE,
	EMERALD, EMERALD_BLOCK, GOLD_BLOCK, GOLD_INGOT, GOLD_SWORD, INK_SACK, IRON_BLOCK, IRON_INGOT,
	LAPIS_BLOCK, MOB_SPAWNER, PAPER, REDSTONE, REDSTONE_BLOCK, SKULL_ITEM, STAINED_GLASS_PANE, WOOL;

	/**
	 * Numeric ids give null, unlike Bukkit 1.12.
	 */
	public static Material matchMaterial(String nome) {
		try {
			return valueOf(nome.trim().toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
