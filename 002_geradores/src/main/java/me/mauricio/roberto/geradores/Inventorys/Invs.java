/*
 * Builds the 27-slot chest menus for the generator shop and for a single placed generator. The
 * prefix and the three shop icons are built from the config once, at class load. The shop submenus
 * fill slots from the Listas lists around an info head in slot 13 and put a back button in slot
 * 22. The per-generator menus take a Location and read that generator's state from
 * Listas.GeradoresEmVariavel.get(l) by string keys such as Tipo, Estoque and QualquerUm, so the
 * location must already be in that map. Every call returns a new Inventory and opens nothing.
 */
package me.mauricio.roberto.geradores.Inventorys;

import java.util.ArrayList;
import java.util.List;

import me.mauricio.roberto.geradores.Api.Util;
import me.mauricio.roberto.geradores.Geradores.Fabricador;
import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Main;
import me.mauricio.roberto.geradores.Objetos.Combustivel;
import me.mauricio.roberto.geradores.Objetos.Ferramenta;
import me.mauricio.roberto.geradores.Objetos.Gerador;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Invs {

	public static String prefix = Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§2§lSHOP";
	
	/**
	 * Each icon takes its material, name and lore from Icones-Do-Shop.<section>. getInvShop treats
	 * a null icon as a bad material in the config.
	 */
	public static ItemStack IconGerador = Util.novoIconGearNew(cfg("Icones-Do-Shop.Geradores.Material"), cfg("Icones-Do-Shop.Geradores.Nome") , cfgList("Icones-Do-Shop.Geradores.Lore"));
	public static ItemStack IconFerramenta = Util.novoIconGearNew(cfg("Icones-Do-Shop.Ferramentas.Material"), cfg("Icones-Do-Shop.Ferramentas.Nome") , cfgList("Icones-Do-Shop.Ferramentas.Lore"));
	public static ItemStack IconCombustivel = Util.novoIconGearNew(cfg("Icones-Do-Shop.Combustiveis.Material"), cfg("Icones-Do-Shop.Combustiveis.Nome") , cfgList("Icones-Do-Shop.Combustiveis.Lore"));
	
	public static Inventory getInvShop() {
		// A null holder gives a plain inventory, and 3 * 9 makes three rows of nine, slots 0 to
		// 26.
		Inventory inv = Bukkit.createInventory(null, 3 * 9, "§4§l❣§6§lGerador §f§l- §1§lShop");
		
		// If any icon failed to build, the method prints a message and returns null instead of a
		// menu, so callers must handle null.
		if(IconGerador == null || IconFerramenta == null || IconCombustivel == null) {
			System.out.print("Algum material na config está errado");
		 return null;	
		}
		// Slots 11, 13 and 15 are the third, fifth and seventh columns of the middle row.
		inv.setItem(11, IconGerador);
		inv.setItem(13, IconFerramenta);
		inv.setItem(15, IconCombustivel);
		
		return inv;
	}
	public static Inventory getInvGears() {
		Inventory inv = Bukkit.createInventory(null, 3 * 9, "§4§l❣§6§lGerador §f§l- §2§lGeradores");
		
		
		inv.setItem(22, Util.novoIconGear(Material.BARRIER, "§4§lVoltar", new String[] {"§6§lClique para voltar", "§6§lao shop"}));
		
		
		
		inv.setItem(13, Util.getHeadQuestion(cfgList("Icones-Do-Shop.Indicador-Central.Lore")));
		
		
		// Placement starts at the middle row's second slot and steps over 13, the info head. With
		// six level-1 generators, i goes 10, 11, 12, then at 13 the item lands in 14 and i jumps
		// to 15, then 15 and 16. A seventh would land in 17 and later ones would continue into the
		// bottom row.
		int i = 10;
		
		// Only level-1 generators are listed, in the order of Listas.geradores.
		for(Gerador g : Listas.geradores) {
			if(g.getLevel() == 1) {
				if(i != 13) {
					inv.setItem(i, g.getIcon());
					i++;
				} else {
					inv.setItem(i + 1, g.getIcon());
					i += 2;
				}
			}
		}
		
		
		return inv;
	}
	public static Inventory getInvCombustiveis() {
		Inventory inv = Bukkit.createInventory(null, 3 * 9, "§4§l❣§6§lGerador §f§l- §9§lCombustiveis");
		
		
		inv.setItem(22, Util.novoIconGear(Material.BARRIER, "§4§lVoltar", new String[] {"§6§lClique para voltar", "§6§lao shop"}));
		
		List<String> lista = new ArrayList<>();
		lista.add("§aCombustiveis §d§lMk1 §ae §d§lMk2");
		lista.add("§acompre para poder alimentar seus");
		lista.add("§ageradores, sem eles os geradores");
		lista.add("§anão funcionaram, cada nivel §d§lMk");
		lista.add("§aaumenta o drop por segundo assim");
		lista.add("§acomo cada §d§lMk §ados geradores.");
		
		
		inv.setItem(13, Util.getHeadQuestion(lista));
		
		
		// Starting at 12 centres the fuels on the head. The first goes to 12, and the second skips
		// 13 and goes to 14.
		int i = 12;
		
		for(Combustivel c : Listas.combustiveis) {
				if(i != 13) {
					inv.setItem(i, c.getIcon());
					i++;
				} else {
					inv.setItem(i + 1, c.getIcon());
					i += 2;
				}
			
		}
		
		
		return inv;
	}
	public static Inventory getInvFerramentas() {
		Inventory inv = Bukkit.createInventory(null, 3 * 9, "§4§l❣§6§lGerador §f§l- §5§lFerramentas");
		
		
		inv.setItem(22, Util.novoIconGear(Material.BARRIER, "§4§lVoltar", new String[] {"§6§lClique para voltar", "§6§lao shop"}));
		
		List<String> lista = new ArrayList<>();
		lista.add("§aAqui são as ferramentas para usar");
		lista.add("§anos seus geradores, cada uma com");
		lista.add("§aa sua função especifica.");
		
		inv.setItem(13, Util.getHeadQuestion(lista));
		
		// Starting at 11, four tools land in 11, 12, 14 and 15.
		int i = 11;
		
		for(Ferramenta f : Listas.ferramentas) {
				if(i != 13) {
					inv.setItem(i, f.getIcon());
					i++;
				} else {
					inv.setItem(i + 1, f.getIcon());
					i += 2;
				}
			
		}
		
		
		return inv;
	}
	
	
	public static Inventory getInvMenuCombustive(Location l) {
		Inventory inv = Bukkit.createInventory(null, 3* 9, "§4§l❣§6§lGerador §f§l- §7§lEstoque");
		
		// The panes and the two icons at 10 and 16 leave only slots 3 to 5, 12 to 14 and 21 to 23
		// empty. This is a 3x3 centre block where the stock can be placed.
		inv.setItem(0, Util.painel(11));
		inv.setItem(1, Util.painel(11));
		inv.setItem(2, Util.painel(11));
		inv.setItem(6, Util.painel(11));
		inv.setItem(7, Util.painel(11));
		inv.setItem(8, Util.painel(11));
		inv.setItem(9, Util.painel(11));
		inv.setItem(11, Util.painel(11));
		inv.setItem(15, Util.painel(11));
		inv.setItem(17, Util.painel(11));
		inv.setItem(18, Util.painel(11));
		inv.setItem(19, Util.painel(11));
		inv.setItem(20, Util.painel(11));
		
		inv.setItem(24, Util.painel(11));
		inv.setItem(25, Util.painel(11));
		inv.setItem(26, Util.painel(11));
		
		
		
		inv.setItem(10, Util.novoIconGear(Material.COAL, "§3Combutivel", new String[] {
				"§8Coloque nos espaços vazios ao",
				"§8lado o combustivel para ser de",
				"§8estoque para os geradores"
		}));
		
		
		
		inv.setItem(16, Util.novoIconGear(Material.BARRIER, "§dVoltar", new String[] {}));
		
		
		if(Listas.GeradoresEmVariavel.get(l).get("cNivel").toString() != "Vazio")
		
			if(Listas.GeradoresEmVariavel.get(l).get("cNivel").toString().equals("Mk1")) {
				ItemStack isso = Fabricador.Primario.getItem().clone();
				isso.setAmount(5);
				isso.setAmount((int)Listas.GeradoresEmVariavel.get(l).get("Estoque"));
				
				// addItem fills the first empty slot, which here is slot 3, the top-left of the
				// centre block.
				inv.addItem(isso);
			}else if(Listas.GeradoresEmVariavel.get(l).get("cNivel").toString().equals("Mk2")) {
				ItemStack isso = Fabricador.Segundario.getItem().clone();
				isso.setAmount((int)Listas.GeradoresEmVariavel.get(l).get("Estoque"));
				

				inv.addItem(isso);
				
				return inv;
			}
		
		
		return inv;
	}
	public static Inventory getInvConfig(Location l) {
		Inventory inv = Bukkit.createInventory(null, 3*9, "§4§l❣§6§lGerador §f§l- §7§lCongifurações");
		
		
		
		inv.setItem(13, Util.novoIconGear(Material.PAPER, "§7Configurações", new String[] {"", 
				}));
		inv.setItem(1, Util.novoIconGear(Material.BLAZE_POWDER, "§6Atualizar", new String[] {
				"§f§lPara atualizar você precisa",
				"§f§lestar com um atualizador no",
				"§f§lprimeiro slot da sua HotBar",
				"§f§le então, clique na lã azul em",
				"§f§lbaixo, caso seja atualizador",
				"§f§lnormal e tenha varios geradores",
				"§f§lagrupados será dropado 1 com um",
				"§f§lnivel superior ao que estão",
				"§f§lagrupados, caso contrario seja um",
				"§f§latualizador especial não será",
				"§f§ldropado nada mas todos teram um",
				"§f§lnivel pra cima."
		}));
		// This wool in slot 10 sits directly below the explanation in slot 1. Likewise, the state
		// wool placed in slot 16 sits below the helmet in slot 7.
		inv.setItem(10, Util.novoIconGear(Util.getItemStack("WOOL:11") , "§9Atualizar", new String[] {""}));
		
		
		inv.setItem(7, Util.novoIconGear(Material.DIAMOND_HELMET, "§9Só eu Mexo", new String[] {
				"§f§lClicando na lã abaixo você",
				"§f§ldefine se só você pode mexer",
				"§f§lou qualquer um pode mexer no",
				"§f§lgerador"
		}));
		
		ItemStack quem;
		// QualquerUm false means only the owner may use the generator and shows "WOOL:13"; true
		// shows "WOOL:14". A missing value fails on the unboxing cast.
		if(!(boolean) Listas.GeradoresEmVariavel.get(l).get("QualquerUm")) {
			quem =  Util.novoIconGear(Util.getItemStack("WOOL:13") , "§aAtivo!", new String[] {"§aSomente você mexe aqui!",
					});
		}else {
			quem = Util.novoIconGear(Util.getItemStack("WOOL:14") , "§cDesativado!", new String[] {"§cQualquer um mexe aqui!",
					});
		}
		
		inv.setItem(22, Util.novoIconGear(Material.BARRIER, "§dVoltar", new String[] {}));
		
		inv.setItem(16, quem);
		
		return inv;
	}
	
	
	public static Inventory getInvGearMenu(Location l) {
		Inventory inv = Bukkit.createInventory(null, 3* 9, "§4§l❣§6§lGerador §f§l- §d§lMenu");
		
		inv.setItem(10, Util.novoIconGear(Material.PAPER, "§7Configurações", new String[] {"§bClique aqui para abrir o", "§f➜ §6Menu de configurações"}));
		
		
		// Finds the generator whose getName equals the stored Tipo and shows its drop with the
		// Retirar count in slot 13. If none match, slot 13 stays empty; if several match, the last
		// one wins.
		for(Gerador g : Listas.geradores) {
			if(Listas.GeradoresEmVariavel.get(l).get("Tipo").equals(g.getName())) {
				inv.setItem(13, Util.novoIconGear(g.getDrop().clone() , "§7Pegue os drops", new String[]{"§bDrops para pegar §6§lx" + Listas.GeradoresEmVariavel.get(l).get("Retirar")}));
			}
		}
		
		
		inv.setItem(16, Util.novoIconGear(Material.COAL, "§7Combustivel", new String[] {"§bClique aqui para abrir o", "§f➜ §6Estoque de combustivel"}));
		
		String quem;
		if(!(boolean) Listas.GeradoresEmVariavel.get(l).get("QualquerUm")) {
			quem = "§a            Só Você pode Mexer           ";
		}else {
			quem = "§c          Todo mundo pode mexer         ";
		}
		
		// Values are joined with string concatenation, so a key absent from the map shows as
		// "null" in the lore instead of failing.
		List<String> lista = new ArrayList<>();
		lista.add("§5Dono: §d" + Listas.GeradoresEmVariavel.get(l).get("Dono"));
		lista.add("§5Nivel: §d" + Listas.GeradoresEmVariavel.get(l).get("Nivel"));
		lista.add("§5Tipo: §d" + Listas.GeradoresEmVariavel.get(l).get("Tipo"));
		lista.add("§5Drops: §dx" + Listas.GeradoresEmVariavel.get(l).get("Retirar"));
		lista.add("§5Combustiveis: §dx" + Listas.GeradoresEmVariavel.get(l).get("Estoque"));
		lista.add("§5Contém: §dx" + Listas.GeradoresEmVariavel.get(l).get("Agrupados") + " Gerador(es)");
		lista.add("");
		lista.add(quem);
		
		
		inv.setItem(22, Util.getHeadQuestion(lista));
		
		return inv;
	}
	
	
	
	/**
	 * Reads any path as text and turns & into the § color-code sign. A missing path makes get
	 * return null, and the toString call then throws.
	 */
	public static String cfg(String path) {
		return Main.main.getConfig().get(path).toString().replace("&", "§");
	}
	
	/**
	 * Each list entry is converted with toString, so non-string entries such as numbers are
	 * accepted. Bukkit's getList returns null when the path has no list, and the loop then throws.
	 */
	public static List<String> cfgList(String path) {
		List<String> list = new ArrayList<>();
		
		for(Object so : Main.main.getConfig().getList(path)) {
			list.add(so.toString().replace("&", "§"));
		}
		
		return list;
	}
}
