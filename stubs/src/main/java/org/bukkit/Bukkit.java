// Stand-in for the Bukkit API (stubs/): the static entry point to the one stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.jogadores.values().toArray(new OfflinePlayer[0]);
	}

	public static Player getPlayerExact(String nome) {
		return server.jogadores.get(nome);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.jogadores.values();
	}

	public static World getWorld(String nome) {
		return server.mundo.getName().equals(nome) ? server.mundo : null;
	}

	public static BukkitScheduler getScheduler() {
		return server.agendador;
	}

	/**
	 * The owner argument is ignored in this stub, unlike Bukkit, whose inventory keeps it as its
	 * holder.
	 */
	public static Inventory createInventory(Object dono, int tamanho, String titulo) {
		return new Inventory(tamanho, titulo);
	}
}
