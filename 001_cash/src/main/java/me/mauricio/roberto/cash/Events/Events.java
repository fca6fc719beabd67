/*
 * When a player joins, registers a zero-balance cash row for them unless a row already exists for
 * their UUID.
 */
package me.mauricio.roberto.cash.Events;

import me.mauricio.roberto.cash.Methods.Methods;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener{
	@EventHandler
	public void aoEntrar(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(!Methods.containsPlayer(p)){
			Methods.setPlayer(p);
		}
	}
}
