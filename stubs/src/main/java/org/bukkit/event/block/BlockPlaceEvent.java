// Stand-in for the Bukkit API (stubs/): a player places a block with the main hand.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;

public class BlockPlaceEvent extends Event {

	private final Block bloco;
	private final Player jogador;

	public BlockPlaceEvent(Block bloco, Player jogador) {
		this.bloco = bloco;
		this.jogador = jogador;
	}

	public Block getBlock() {
		return bloco;
	}

	public Player getPlayer() {
		return jogador;
	}

	public Block getBlockPlaced() {
		return bloco;
	}

	public EquipmentSlot getHand() {
		return EquipmentSlot.HAND;
	}
}
