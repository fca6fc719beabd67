// Stand-in for the Bukkit API (stubs/): what a player has open: a top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

	private final Inventory topo;
	public final Player jogador;

	public InventoryView(Inventory topo, Player jogador) {
		this.topo = topo;
		this.jogador = jogador;
	}

	public Inventory getTopInventory() {
		return topo;
	}
}
