// Stand-in for the Bukkit API (stubs/): a player connects.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

	private final Player jogador;

	public PlayerJoinEvent(Player jogador) {
		this.jogador = jogador;
	}

	public Player getPlayer() {
		return jogador;
	}
}
