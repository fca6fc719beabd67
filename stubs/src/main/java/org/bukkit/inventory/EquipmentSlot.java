// Stand-in for the Bukkit API (stubs/): the hand used.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND
}
