/*
 * Plugin entry point: on enable it stores itself in the static main field, writes the default
 * config if none exists, and sets the message prefix. It then opens the database and creates the
 * table, and constructs Register only when a connection was made. On disable it closes the
 * connection.
 */
package me.mauricio.roberto.cash;

import me.mauricio.roberto.cash.Connection.Connect;
import me.mauricio.roberto.cash.api.Register;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix;
	public static Main main;

	public void onEnable() {
		// Set first because Comandos.cfg reads the config through Main.main.
		Main.main = this;
		loadConfiguration();

		// Must be set before Connect is first used, since Connect copies prefix into its own
		// static field when it loads.
		prefix = "§c§l❣ §6§lCash §8§l➜ ";

		Connect.open();
		Connect.createTable();

		if (Connect.con != null) {
			System.out.print("§9#########################");
			System.out.print(prefix + "§2Ativado!  ");
			System.out.print("§1Criador: §5Paulo Andrade");
			System.out.print("§9#########################");
			new Register();
		} else {
			System.out.print(prefix + "§4O plugin não tem conexão,talvez seja primeira vez então verifique a config criada e coloque os dados corretos.");
		}
	}

	public void onDisable() {
		Connect.close();
		System.out.print("§9#########################");
		System.out.print(prefix + "§4Desativado!  ");
		System.out.print("§1Criador: §5Paulo Andrade");
		System.out.print("§9#########################");
	}

	public static Main getPlugino() {
		return Main.getPlugin(Main.class);
	}

	public void loadConfiguration() {
    	// copyDefaults merges the bundled defaults into the loaded config, and saveDefaultConfig
    	// writes the file only when it does not exist yet.
    	getConfig().options().copyDefaults(true);
    	saveDefaultConfig();
    }
}
