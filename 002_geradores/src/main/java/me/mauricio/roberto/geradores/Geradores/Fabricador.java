/*
 * Builds the plugin's item definitions, meaning tools, generators at three levels and fuels, from
 * values in the plugin configuration. Tools and fuels are static and are built once, when the
 * class loads. Generators are instance fields, so each new Fabricador builds a fresh set of
 * eighteen. Every name and number comes through the cfg helpers below, so Main.main and its config
 * must be ready before the class is first touched. A missing key fails with NullPointerException
 * and a non-numeric Valor fails with NumberFormatException, which aborts class loading or
 * construction.
 */
package me.mauricio.roberto.geradores.Geradores;

import me.mauricio.roberto.geradores.Main;
import me.mauricio.roberto.geradores.Objetos.Combustivel;
import me.mauricio.roberto.geradores.Objetos.Ferramenta;
import me.mauricio.roberto.geradores.Objetos.Gerador;

import org.bukkit.Material;

public class Fabricador {

	
	/*
	 * Ferramentas
	 */
	public static Ferramenta Atualizador = new Ferramenta(Material.PAPER, cfgF("Atualizador.Nome"), "Atualizador", Integer.valueOf(cfgF("Atualizador.Valor")));
	/**
	 * Each tool reads its display name from Ferramentas.<key>.Nome and an integer from
	 * Ferramentas.<key>.Valor, next to a plain key string such as "AtualizadorGeral".
	 */
	public static Ferramenta AtualizadorGeral = new Ferramenta(Material.BOOK, cfgF("AtualizadorGeral.Nome"), "AtualizadorGeral", Integer.valueOf(cfgF("AtualizadorGeral.Valor")));
	public static Ferramenta Removedor = new Ferramenta(Material.DIAMOND_PICKAXE, cfgF("Removedor.Nome"), "Removedor", Integer.valueOf(cfgF("Removedor.Valor")));
	public static Ferramenta Chave = new Ferramenta(Material.GOLD_SWORD, cfgF("Chave.Nome"), "Chave", Integer.valueOf(cfgF("Chave.Valor")));
	
	/*
	 * Geradores em Nivel 1
	 */
	public Gerador Esmeralda = new Gerador(Material.EMERALD_BLOCK,base() + cfgG("Esmeralda.Nome"), "Esmeralda"     ,Integer.valueOf(cfgG("Esmeralda.Valor"))  ,Material.EMERALD , "Mk 1", 1);
	/**
	 * A generator's display name is base() followed by its own Nome. For example, a base of
	 * "§6Gerador " and a Nome of "§bDiamante" give "§6Gerador §bDiamante".
	 */
	public Gerador Diamante = new Gerador(Material.DIAMOND_BLOCK, base() +cfgG("Diamante.Nome"), "Diamante"         ,Integer.valueOf(cfgG("Diamante.Valor")), Material.DIAMOND , "Mk 1", 1);
	public Gerador Ouro = new Gerador(Material.GOLD_BLOCK, base() +cfgG("Ouro.Nome"), "Ouro", Integer.valueOf(cfgG("Ouro.Valor")) ,Material.GOLD_INGOT      , "Mk 1", 1);
	public Gerador Ferro = new Gerador(Material.IRON_BLOCK, base() +cfgG("Ferro.Nome"), "Ferro"     ,Integer.valueOf(cfgG("Ferro.Valor"))  ,Material.IRON_INGOT, "Mk 1", 1);
	public Gerador Redstone = new Gerador(Material.REDSTONE_BLOCK, base() +cfgG("Redstone.Nome"), "Redstone"        ,Integer.valueOf(cfgG("Redstone.Valor")) ,Material.REDSTONE, "Mk 1", 1);
	/**
	 * Lapis passes its drop as the string "INK_SACK:4" instead of a Material, so it goes through a
	 * different Gerador constructor than the other five.
	 */
	public Gerador Lapis = new Gerador(Material.LAPIS_BLOCK, base() +cfgG("Lapis.Nome"), "Lapis"        ,Integer.valueOf(cfgG("Lapis.Valor"))  ,"INK_SACK:4", "Mk 1", 1);
	
	
	
	/**
	 * 
	 * Geradores em Nivel 2
	 * 
	 */
	public Gerador EsmeraldaII = new Gerador(Material.EMERALD_BLOCK, base() + cfgG("Esmeralda.Nome"), "Esmeralda"     ,Integer.valueOf(cfgG("Esmeralda.Valor"))  ,Material.EMERALD , "Mk 2", 2);
	/**
	 * Level 2 reuses the level 1 Nome and Valor keys, so each Mk 2 generator has the same name and
	 * value as its Mk 1 counterpart and differs only in the label and level arguments. Level 3
	 * below follows the same pattern.
	 */
	public Gerador DiamanteII = new Gerador(Material.DIAMOND_BLOCK, base() +cfgG("Diamante.Nome"), "Diamante"         ,Integer.valueOf(cfgG("Diamante.Valor")), Material.DIAMOND , "Mk 2", 2);
	public Gerador OuroII = new Gerador(Material.GOLD_BLOCK, base() +cfgG("Ouro.Nome"), "Ouro", Integer.valueOf(cfgG("Ouro.Valor")) ,Material.GOLD_INGOT      , "Mk 2", 2);
	public Gerador FerroII = new Gerador(Material.IRON_BLOCK, base() +cfgG("Ferro.Nome"), "Ferro"     ,Integer.valueOf(cfgG("Ferro.Valor"))  ,Material.IRON_INGOT, "Mk 2", 2);
	public Gerador RedstoneII = new Gerador(Material.REDSTONE_BLOCK, base() + cfgG("Redstone.Nome"), "Redstone"        ,Integer.valueOf(cfgG("Redstone.Valor")) ,Material.REDSTONE, "Mk 2", 2);
	public Gerador LapisII = new Gerador(Material.LAPIS_BLOCK, base() +cfgG("Lapis.Nome"), "Lapis"        ,Integer.valueOf(cfgG("Lapis.Valor"))  ,"INK_SACK:4", "Mk 2", 2);
	
	
	
	/**
	 * 
	 * Geradores em Nivel 3
	 * 
	 */
	public Gerador DiamanteIII = new Gerador(Material.DIAMOND_BLOCK, base() + cfgG("Diamante.Nome"), "Diamante"         ,Integer.valueOf(cfgG("Diamante.Valor")), Material.DIAMOND , "Mk 3", 3);
	public Gerador EsmeraldaIII = new Gerador(Material.EMERALD_BLOCK, base() + cfgG("Esmeralda.Nome"), "Esmeralda"     ,Integer.valueOf(cfgG("Esmeralda.Valor"))  ,Material.EMERALD , "Mk 3", 3);
	public Gerador OuroIII = new Gerador(Material.GOLD_BLOCK, base() + cfgG("Ouro.Nome"), "Ouro", Integer.valueOf(cfgG("Ouro.Valor")) ,Material.GOLD_INGOT      , "Mk 3", 3);
	public Gerador FerroIII = new Gerador(Material.IRON_BLOCK, base() + cfgG("Ferro.Nome"), "Ferro",Integer.valueOf(cfgG("Ferro.Valor"))  ,Material.IRON_INGOT, "Mk 3", 3);
	public Gerador RedstoneIII = new Gerador(Material.REDSTONE_BLOCK, base() + cfgG("Redstone.Nome"), "Redstone", Integer.valueOf(cfgG("Redstone.Valor")) ,Material.REDSTONE, "Mk 3", 3);
	public Gerador LapisIII = new Gerador(Material.LAPIS_BLOCK, base() + cfgG("Lapis.Nome"), "Lapis", Integer.valueOf(cfgG("Lapis.Valor")), "INK_SACK:4", "Mk 3", 3);
	
	
	
	/**
	 * 
	 *   Combustiveis Geradores
	 * 
	 */
	public static Combustivel Primario = new Combustivel(Material.COAL, cfgC("Combustivel-MkI.Nome"), "MkI", Integer.valueOf(cfgC("Combustivel-MkI.Valor")));
	/**
	 * Both fuels are static like the tools and read their name and integer from
	 * Combustiveis.Combustivel-MkI and Combustivel-MkII.
	 */
	public static Combustivel Segundario = new Combustivel(Material.CLAY_BALL, cfgC("Combustivel-MkII.Nome"), "MkII", Integer.valueOf(cfgC("Combustivel-MkII.Valor")));
	
	
	
	/**
	 * 
	 * 
	 * Configurações
	 * 
	 */
	
	
	
	public String cfgG(String path) {
		// Prepends the "Geradores." section to the path and turns & into the § color-code sign.
		// This helper is an instance method, so only the instance generator fields can call it;
		// the static fields must use the static helpers.
		return Main.main.getConfig().get("Geradores." + path).toString().replace("&", "§");
	}
	public static String cfgF(String path) {
		// Same lookup under "Ferramentas.". It must be static because the static tool fields call
		// it during class initialisation.
		return Main.main.getConfig().get("Ferramentas." + path).toString().replace("&", "§");
	}
	public static String cfgC(String path) {
		return Main.main.getConfig().get("Combustiveis." + path).toString().replace("&", "§");
	}
	public static String base() {
		// Shared prefix of every generator display name, read once per generator field from
		// Settings.Nome-Base-Dos-Geradores.
		return Main.main.getConfig().get("Settings.Nome-Base-Dos-Geradores").toString().replace("&", "§");
	}
}
