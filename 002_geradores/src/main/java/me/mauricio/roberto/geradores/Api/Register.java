/*
 * Wires the plugin up when it is constructed: it binds the gerador command to a new Comandos
 * executor and registers a new Events listener with the plugin manager, both against the Main
 * instance looked up through getPlugin.
 */
package me.mauricio.roberto.geradores.Api;

import me.mauricio.roberto.geradores.Commands.Comandos;
import me.mauricio.roberto.geradores.Events.Events;
import me.mauricio.roberto.geradores.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;

public class Register {
    public Register(){
        Commands("gerador", new Comandos());
        Events(new Events());
    }
    void Commands(String comando, CommandExecutor executor){
        Main plugin = Main.getPlugin(Main.class);
        plugin.getCommand(comando).setExecutor(executor);
    }
    void Events(Listener listener){
        Main plugin = Main.getPlugin(Main.class);
        Bukkit.getPluginManager().registerEvents(listener,plugin);
    }
}
