/*
 * Hooks the plugin into the server at construction: the cash command goes to a Comandos executor
 * and an Events listener receives join events.
 */
package me.mauricio.roberto.cash.api;

import me.mauricio.roberto.cash.Commands.Comandos;
import me.mauricio.roberto.cash.Events.Events;
import me.mauricio.roberto.cash.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;

public class Register {

	public Register() {
		Commands("cash", new Comandos());
		Events(new Events());
	}
	
	void Commands(String comando, CommandExecutor executor){
		Main plugin = Main.getPlugin(Main.class);
		// getCommand returns null unless the command is declared in the plugin descriptor.
		plugin.getCommand(comando).setExecutor(executor);
	}
	
	void Events(Listener listener){
		Main plugin = Main.getPlugin(Main.class);
		Bukkit.getPluginManager().registerEvents(listener, plugin);
	}
	
}
