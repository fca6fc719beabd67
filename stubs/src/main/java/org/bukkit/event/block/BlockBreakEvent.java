// Stand-in for the Bukkit API (stubs/): a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {

	private final Block bloco;
	private final Player jogador;

	public BlockBreakEvent(Block bloco, Player jogador) {
		this.bloco = bloco;
		this.jogador = jogador;
	}

	public Block getBlock() {
		return bloco;
	}

	public Player getPlayer() {
		return jogador;
	}
}
