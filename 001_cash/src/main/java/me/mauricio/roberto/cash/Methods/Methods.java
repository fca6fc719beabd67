/*
 * Stores and edits per-player cash balances in a `cash` table with uuid, player and cash columns,
 * through the connection con. Methods come in pairs: the Player overloads match rows by UUID and
 * the String overloads match them by stored name. Reads and writes first check for a row with
 * containsPlayer, and when none exists they register the player with a zero balance instead. SQL
 * failures are reported to the console rather than thrown.
 */
package me.mauricio.roberto.cash.Methods;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import me.mauricio.roberto.cash.Connection.Connect;
import me.mauricio.roberto.cash.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Methods extends Connect{
	
	public static ConsoleCommandSender sc = Bukkit.getConsoleSender();
	/**
	 * Read once at class initialization, so Main.main and its config must be ready before Methods
	 * is first used; each & becomes the § color marker.
	 */
	public static String prefix = Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§");
	
	
	/**
	 * True when at least one row matches the UUID; an SQLException also yields false, so callers
	 * treat a failed query as an unregistered player.
	 */
	public static boolean containsPlayer(Player player){
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("SELECT * FROM `cash` WHERE `uuid` = ?");
			stm.setString(1, player.getUniqueId().toString());
			ResultSet rs = stm.executeQuery();
			if(!rs.next()) return false;
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	/**
	 * Matches the name written when the row was inserted, not a current name.
	 */
	public static boolean containsPlayer(String player){
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("SELECT * FROM `cash` WHERE `player` = ?");
			stm.setString(1, player);
			ResultSet rs = stm.executeQuery();
			if(!rs.next()) return false;
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
	
	/**
	 * Inserts a new row with balance 0 and logs success or failure to the console; it does not
	 * check for an existing row, so callers run containsPlayer first.
	 */
	public static void setPlayer(Player player){
		PreparedStatement stm = null;
		try {
			stm = con.prepareStatement("INSERT INTO `cash` (`uuid`, `player`, `cash`) VALUES (?, ?, ?)");
			stm.setString(1, player.getUniqueId().toString());
			stm.setString(2, player.getName());
			stm.setDouble(3, 0);
			stm.executeUpdate();
			sc.sendMessage(Main.prefix + ChatColor.DARK_GREEN + "Player " + player.getName() + " setado na base de dados do Cash");
		} catch (SQLException e) {
			sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "Player " + player.getName() + " não setado na base de dados do Cash");
		}
	}
	
	public static void setPlayer(String player){
		Player p = null;
		for(OfflinePlayer pi : Bukkit.getOfflinePlayers()){
			// The null check keeps a null name from matching anything; each offline player with an
			// equal name is tried.
			if(player != null && player.equals(pi.getName())){
				p = pi.getPlayer();
				// only online players can be registered
				if(p != null) setPlayer(p);
			}
		}
	}
	
	/**
	 * Overwrites the balance by UUID; with no row, only a zero-balance row is registered and q is
	 * not written.
	 */
	public static void set(Player p, Double q){
		if(containsPlayer(p)){
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("UPDATE `cash` SET `cash` = ? WHERE `uuid` = ?");
				stm.setDouble(1, q);
				stm.setString(2, p.getUniqueId().toString());
				stm.executeUpdate();
			} catch (SQLException e){
				sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "ERRO ao setar Cash para o player §f" + p.getName());
			}
		}else{
			setPlayer(p);
		}
	}
	
	public static void set(String p, Double q){
		if(containsPlayer(p)){
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("UPDATE `cash` SET `cash` = ? WHERE `player` = ?");
				stm.setDouble(1, q);
				stm.setString(2, p);
				stm.executeUpdate();
			} catch (SQLException e){
				sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "ERRO ao setar Cash para o player §f" + p);
			}
		}else{
			setPlayer(p);
		}
	}
	
	/**
	 * Returns the stored balance, or 0 when no row is read, the query fails, or the player had to
	 * be registered first.
	 */
	public static Double get(Player p){
		if(containsPlayer(p)){
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("SELECT `cash` FROM `cash` WHERE `uuid` = ?");
				stm.setString(1, p.getUniqueId().toString());
				ResultSet rs = stm.executeQuery();
				if(rs.next()) return rs.getDouble("cash");
				return 0D;
			} catch (SQLException e) {
				sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "ERRO ao pegar o Cash do player §f" + p.getName());
				return 0D;
			}
		}else{
			setPlayer(p);
			return 0D;
		}
	}
	
	public static Double get(String pl){
		if(containsPlayer(pl)){
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("SELECT `cash` FROM `cash` WHERE `player` = ?");
				stm.setString(1, pl);
				ResultSet rs = stm.executeQuery();
				if(rs.next()) return rs.getDouble("cash");
				return 0D;
			} catch (SQLException e) {
				sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "ERRO ao pegar o Cash do player §f" + pl);
				return 0D;
			}
		}else{
			setPlayer(pl);
			return 0D;
		}
	}
	
	public static void addCash(Player p, Double q){
		// Read-then-write: the new balance is get plus q, so a balance of 5.0 with q = 2.5 is
		// written as 7.5.
		if(containsPlayer(p)) set(p, get(p) + q); else setPlayer(p);
	}
	
	public static void addCash(String p, Double q){
		if(containsPlayer(p)) set(p, get(p) + q); else setPlayer(p);
	}
	
	public static void revCash(Player p, Double q){
		// Subtracts the same way with no lower bound: 3.0 minus 5.0 is written as -2.0.
		if(containsPlayer(p)) set(p, get(p) - q); else setPlayer(p);
	}
	
	public static void revCash(String p, Double q){
		if(containsPlayer(p)) set(p, get(p) - q); else setPlayer(p);
	}
	
	public static void delPlayer(Player p){
		if(containsPlayer(p)){
			PreparedStatement stm = null;
			try {
				stm = con.prepareStatement("DELETE FROM `cash` WHERE `uuid` = ?");
				stm.setString(1, p.getUniqueId().toString());
				stm.executeUpdate();
			} catch (SQLException e) {
				sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "Não foi possivel deletar o player §f" + p.getName() + ChatColor.DARK_RED + "do banco de dados.");
			}
		}
	}
	
	/**
	 * Builds at most ten ranking lines, highest balance first; on an SQL error it returns the
	 * lines built so far, possibly none, never null.
	 */
	public static List<String> getTops(){
		List<String> tops = new ArrayList<String>();
		try {
			PreparedStatement stm = null;
			stm = con.prepareStatement("SELECT * FROM `cash` ORDER BY `cash` DESC LIMIT 10");
			ResultSet rs = stm.executeQuery();
			int i = 1;
			while(rs.next()){
				// For a first row with balance 12.5 this yields "§f1° §9<name>: §b12.5", and the
				// counter supplies the rank.
				tops.add("§f" + i + "° §9" + rs.getString("player") + ": §b" + rs.getDouble("cash"));
				i++;
			}
		} catch (SQLException e) {
			sc.sendMessage(Main.prefix + ChatColor.DARK_RED + "ERRO: Não foi possivel pegar os Top10!");
		}
		return tops;
	}
	
}
