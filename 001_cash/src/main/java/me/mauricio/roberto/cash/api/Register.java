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
	
	void Commands(String Command, CommandExecutor Class){
		Main plugin = Main.getPlugin(Main.class);
		plugin.getCommand(Command).setExecutor(Class);
	}
	
	void Events(Listener Class){
		Main plugin = Main.getPlugin(Main.class);
		Bukkit.getPluginManager().registerEvents(Class, plugin);
	}
	
}
