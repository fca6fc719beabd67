/*
 * Opens a named YAML file in the data folder of the plug-in loaded from Main.
 */
package me.mauricio.roberto.geradores.Api;

import me.mauricio.roberto.geradores.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class Config extends ManipuladorDeArquivo {

    public Config(String nome) {
        super(JavaPlugin.getPlugin(Main.class), nome);
    }
}
