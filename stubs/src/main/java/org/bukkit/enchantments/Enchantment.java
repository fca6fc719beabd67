// Stand-in for the Bukkit API (stubs/): the enchantments the plug-ins put on their items.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, LURE
}
