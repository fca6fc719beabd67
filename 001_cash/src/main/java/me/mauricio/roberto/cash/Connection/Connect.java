/*
 * Holds one static JDBC connection to a MySQL database, built from host, database name, user and
 * password in the plugin config, with the port fixed at 3306. open must run before createTable,
 * because createTable does nothing while con is null; close releases the connection on shutdown.
 * Status messages go to standard output.
 */
package me.mauricio.roberto.cash.Connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.mauricio.roberto.cash.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class Connect {

	/**
	 * Shared across the plugin; it stays null until open succeeds, and remains null if open fails.
	 */
	public static Connection con = null;
	public static Main plugin = Main.getPlugino();
	public static ConsoleCommandSender sc = Bukkit.getConsoleSender();
	/**
	 * Copied when the class first loads, which happens at Connect.open() in onEnable after Main
	 * has set prefix, so it holds that value.
	 */
	public static String prefix = Main.prefix;

	public static void open() {
		String url = "jdbc:mysql://"+Main.getPlugino().getConfig().get("DataBase.dbHost").toString()+":3306/"+Main.getPlugino().getConfig().get("DataBase.dbName").toString();
		String user = Main.getPlugino().getConfig().get("DataBase.dbUser").toString();
		String pass = Main.getPlugino().getConfig().get("DataBase.dbPass").toString();
		try {
			con = DriverManager.getConnection(url, user, pass);
			msg(prefix+"§9Conexão realizada com sucesso!");
		} catch (SQLException e) {
			// On failure the plugin disables itself and con stays null, which Main checks
			// afterwards.
			Main.getPlugino().getPluginLoader().disablePlugin(plugin);
		}
	}

	public static void close() {
		if (con != null) {
			try {
				con.close();
				msg(prefix+"§4Conexão encerrada!");
			} catch (SQLException e) {
				msg(prefix+"§4ERRO ao fechar conexão!");
			}
		}
	}

	public static void createTable() {
		if (con != null) {
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement(
						"CREATE TABLE IF NOT EXISTS `cash` " + 
								"(`id` INT NOT NULL PRIMARY KEY AUTO_INCREMENT, " + 
								"`uuid` VARCHAR(50) UNIQUE NOT NULL, " +
								"`player` VARCHAR(16) UNIQUE NOT NULL, " + 	
								"`cash` DOUBLE NOT NULL DEFAULT 0)");
				// IF NOT EXISTS lets repeated startups reuse the existing table; uuid and player
				// must be unique, and cash starts at 0.
				stm.executeUpdate();
				msg(prefix+"§9Tabela criada e/ou carregada com sucesso!");
			} catch (SQLException e) {
				msg(prefix+"§4Não foi possivel criar e/ou carregar a tabela!");
			}
		}
	}

	private static void msg(String msg) {
		// print adds no line break after the message.
		System.out.print(msg);
	}
}
