// Stand-in for the Bukkit API (stubs/): a player clicks a slot of the open view. Raw slots count the
// top inventory first, then the player's 27 storage slots, then the hotbar.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final InventoryView vista;
	private final int bruto;

	public InventoryClickEvent(InventoryView vista, int bruto) {
		this.vista = vista;
		this.bruto = bruto;
	}

	public InventoryView getView() {
		return vista;
	}

	public Inventory getInventory() {
		return vista.getTopInventory();
	}

	public Player getWhoClicked() {
		return vista.jogador;
	}

	public int getRawSlot() {
		return bruto;
	}

	public int getSlot() {
		int topo = vista.getTopInventory().getSize();
		return bruto < topo ? bruto : bruto < topo + 27 ? bruto - topo + 9 : bruto - topo - 27;
	}

	public ItemStack getCurrentItem() {
		return (bruto < vista.getTopInventory().getSize() ? vista.getTopInventory() : vista.jogador.getInventory()).getItem(getSlot());
	}
}
