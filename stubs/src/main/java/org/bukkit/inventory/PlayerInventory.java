// Stand-in for the Bukkit API (stubs/): a player's 36 slots, 0 to 8 the hotbar, one of them the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private int mao;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public void setHeldItemSlot(int slot) {
		mao = slot;
	}

	public ItemStack getItemInMainHand() {
		ItemStack s = getItem(mao);
		return s != null ? s : new ItemStack(Material.AIR);
	}
}
