// Stand-in for the Bukkit API (stubs/): what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_DESTROYS, HIDE_ENCHANTS
}
