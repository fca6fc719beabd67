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
    void Commands(String Command, CommandExecutor Class){
        Main plugin = Main.getPlugin(Main.class);
        plugin.getCommand(Command).setExecutor(Class);
    }
    void Events(Listener Class){
        Main plugin = Main.getPlugin(Main.class);
        Bukkit.getPluginManager().registerEvents(Class,plugin);
    }
}
