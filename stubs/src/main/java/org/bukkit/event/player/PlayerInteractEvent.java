// Stand-in for the Bukkit API (stubs/): a player clicks a block with the main hand.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends Event {

	private final Player jogador;
	private final Action acao;
	private final Block bloco;

	public PlayerInteractEvent(Player jogador, Action acao, Block bloco) {
		this.jogador = jogador;
		this.acao = acao;
		this.bloco = bloco;
	}

	public Player getPlayer() {
		return jogador;
	}

	public Action getAction() {
		return acao;
	}

	public Block getClickedBlock() {
		return bloco;
	}

	public EquipmentSlot getHand() {
		return EquipmentSlot.HAND;
	}
}
