/*
 * Turns placed generator blocks into fuel-burning producers, and runs their chest menus and the
 * shop that sells generators, tools and fuel. Each generator's state is a string-keyed map in
 * Listas.GeradoresEmVariavel, keyed by block location, created when the block is placed and
 * removed when the generator is taken back out. A right-click with the key item starts or stops a
 * repeating task that turns "Estoque" into "Retirar" once per second. Any other right-click stores
 * the location in locs and opens the generator menu, and the click handler reads that location
 * back to know which generator every menu acts on. Piston and explosion handlers stop generator
 * blocks from being moved or destroyed.
 */
package me.mauricio.roberto.geradores.Events;

import java.util.HashMap;

import me.mauricio.roberto.geradores.Geradores.Fabricador;
import me.mauricio.roberto.geradores.Inventorys.Invs;
import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Main;
import me.mauricio.roberto.geradores.Objetos.Combustivel;
import me.mauricio.roberto.geradores.Objetos.Ferramenta;
import me.mauricio.roberto.geradores.Objetos.Gerador;
import me.mauricio.roberto.geradores.Voa.FlyingItems;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Every handler reads and writes the shared generator maps directly, so menu clicks, placement,
 * breaking and the repeating task all see the same live values.
 */
public class Events implements Listener{

	/**
	 * Maps a player name to the generator location that player last right-clicked without the key;
	 * the menus read it as their target, and it is only overwritten, never cleared.
	 */
	public static HashMap<String, Location> locs = new HashMap<>();
	
	/**
	 * Read from Main.economy once, when the listener is built, and used for every purchase not set
	 * to be paid in cash.
	 */
	public Economy eco = Main.economy;
	/**
	 * Built once, when the class is loaded, from the config prefix with '&' colour codes turned
	 * into '§'; later config changes do not reach it, though some messages below rebuild the
	 * prefix on each use.
	 */
	public static String prefix = Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§");
	
	/**
	 * Right-click on a generator block: the key item toggles the generator on or off, and any
	 * other item opens its menu.
	 */
	@EventHandler
	public void ligar(PlayerInteractEvent e){
		// Keeps only the main-hand copy of the interact event, so one click is handled once and
		// not a second time for the off hand.
		if(e.getHand() != EquipmentSlot.HAND) return;
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		
		if(Listas.GeradoresEmVariavel.containsKey(e.getClickedBlock().getLocation())){
			
			final HashMap<String, Object> obj = Listas.GeradoresEmVariavel.get(e.getClickedBlock().getLocation());
			
			final Player p = e.getPlayer();
			
			// While "QualquerUm" is false, only the player named in "Dono" may toggle or open this
			// generator; the config menu sets this flag.
			if((boolean) Listas.GeradoresEmVariavel.get(e.getClickedBlock().getLocation()).get("QualquerUm") == false){
				if(!p.getName().equals(Listas.GeradoresEmVariavel.get(e.getClickedBlock().getLocation()).get("Dono").toString())){
					p.sendMessage(prefix + "§9Modo de Segurança! §cSomente o dono pode mecher neste gerador!");
					return;
				}
			}
			ItemStack hand = p.getInventory().getItemInMainHand();
			// The key is matched with isSimilar, so stack size does not matter but name, lore and
			// other meta must match the crafted key exactly.
			if(hand.isSimilar(Fabricador.Chave.getItem())){
				e.setCancelled(true);
				// The "Ativo" block metadata is the on/off flag; the break handler also checks it
				// and will not let an active generator be broken.
				if(e.getClickedBlock().hasMetadata("Ativo")){
					p.sendMessage("§cDesligando gerador!");
					// Stopping removes the floating item and cancels the task whose id was stored
					// under "Tarefa" when the generator started, then drops the flag.
					FlyingItems voa = (FlyingItems) obj.get("Entidades");
					voa.remove();
					obj.remove("Entidades");
					Bukkit.getScheduler().cancelTask((int) obj.remove("Tarefa"));
					e.getClickedBlock().removeMetadata("Ativo", Main.main);
				}else{
					p.sendMessage("§aVamos ligar o gerador!");
					// A generator with no fuel is not started; any leftover floating display is
					// removed so the block looks idle.
					if((int)obj.get("Estoque") == 0){
						p.sendMessage(prefix + "§cEste gerador não tem combustivel mais!");
						if(obj.containsKey("Entidades")){
							FlyingItems voa = (FlyingItems) obj.get("Entidades");
							voa.remove();
							obj.remove("Entidades");
						}
						e.getClickedBlock().removeMetadata("Ativo", Main.main);
						return;
					}
					// The flag is set before the task is scheduled, because each run of the task
					// checks it before burning fuel.
					e.getClickedBlock().setMetadata("Ativo", new FixedMetadataValue(Main.main, 10));
					FlyingItems fly = new FlyingItems();
					// Centres the floating display over the block (+0.5 on x and z) and lifts it
					// slightly; its material is the drop of the Gerador whose name equals this
					// block's "Tipo".
					fly.setLocation(e.getClickedBlock().getLocation().add(0.5, 0.2, 0.5));
					fly.setHeight(0.6);
					for(Gerador g : Listas.geradores){
						if(obj.get("Tipo").toString().equals(g.getName())){
							fly.setMaterial(g.getDrop());
						}
					}
					fly.spawn();
					obj.put("Entidades", fly);
					// Repeats every 20 ticks with no delay, so the first burn happens right away;
					// the returned task id is stored under "Tarefa" so a later key click can
					// cancel it.
					obj.put("Tarefa", Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() {
						@Override
						public void run() {
							// Captures the fuel left before this run; zero means the last run used
							// up the rest.
							int segundos = (int) obj.get("Estoque");
							if(e.getClickedBlock().hasMetadata("Ativo")){
								
								// "cNivel" is the tier of the fuel loaded ("Mk1", "Mk2" or
								// "Vazio") and is the suffix of the config key that gives drops
								// per unit of fuel.
								String ni = Listas.GeradoresEmVariavel.get(e.getClickedBlock().getLocation()).get("cNivel").toString();
								// On empty fuel the task removes the display, clears "Ativo" and
								// cancels itself, so a generator that runs dry stops without any
								// player action.
								if(segundos == 0){
									p.sendMessage(prefix + "§cEste gerador não tem combustivel mais!");
									if(obj.containsKey("Entidades")){
										FlyingItems voa = (FlyingItems) obj.get("Entidades");
										voa.remove();
										obj.remove("Entidades");
									}
									e.getClickedBlock().removeMetadata("Ativo", Main.main);
									Bukkit.getScheduler().cancelTask((int) obj.remove("Tarefa"));
									segundos = -1;
									return;
								}
								// Each grouped generator burns one unit per run. Example: Estoque
								// 5, Agrupados 2, 3 drops per fuel: run 1 leaves 3 and Retirar 6,
								// run 2 leaves 1 and 12, run 3 takes the last 1 for 15, and run 4
								// finds 0 and stops.
								if(segundos > (int)obj.get("Agrupados")){
										obj.put("Estoque", ((int)obj.get("Estoque") - (int)obj.get("Agrupados")));
										// The config key is
										// "Geradores.<Tipo>.No-Nivel-<Nivel>.Drop-Max-Por-Combustivel-<cNivel>",
										// for example Nivel "Mk 1" with cNivel "Mk1"; its value is
										// cast to int.
										obj.put("Retirar", (int)obj.get("Retirar") + ((int)obj.get("Agrupados") * (int) Main.main.getConfig().get("Geradores." + obj.get("Tipo").toString() + ".No-Nivel-" + obj.get("Nivel").toString() + ".Drop-Max-Por-Combustivel-"+ni)));
										segundos = (int) obj.get("Estoque") - (int)obj.get("Agrupados");
								}else{
										// When fuel left is not above the group size, the
										// remainder is burned in one step and Estoque goes to 0.
										obj.put("Retirar", (int)obj.get("Retirar") + ((int) obj.get("Estoque") * (int) Main.main.getConfig().get("Geradores." + obj.get("Tipo").toString() + ".No-Nivel-" + obj.get("Nivel").toString() + ".Drop-Max-Por-Combustivel-"+ni)));
										obj.put("Estoque", 0);
										segundos = 0;
								}
							}
						}
					}, 0, 20));
				}
			}else{
				// Remembers which generator this player opened, because the menu inventories carry
				// no location of their own.
				locs.put(p.getName(), e.getClickedBlock().getLocation());
				e.getPlayer().openInventory(Invs.getInvGearMenu(e.getClickedBlock().getLocation()));
			}
		}
	}
	
	/**
	 * Every plugin menu is recognised by its exact title; each matching branch cancels the click
	 * so nothing can be taken out, except where the fuel chest lets fuel move on purpose.
	 */
	@EventHandler
	public void interageInvShop(InventoryClickEvent e){
		// Is null for a player who never right-clicked a generator; only the generator menus below
		// use it.
		Location loc = locs.get(e.getWhoClicked().getName());
		
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §1§lShop")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(!e.getCurrentItem().getItemMeta().hasDisplayName()) return;

			// Slots 11, 13 and 15 of the shop open the generator, tool and fuel shops; other slots
			// do nothing.
			if(e.getSlot() == 11){
				e.getWhoClicked().openInventory(Invs.getInvGears());
			}else if(e.getSlot() == 13){
				e.getWhoClicked().openInventory(Invs.getInvFerramentas());
			}else if(e.getSlot() == 15){
				e.getWhoClicked().openInventory(Invs.getInvCombustiveis());
			}else return;
		}
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §2§lGeradores")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			ItemStack i = e.getCurrentItem();
			if(!i.hasItemMeta()) return;
			if(!i.getItemMeta().hasDisplayName()) return;
			
			// Buys every listed Gerador whose icon is similar to the clicked item; the paying path
			// depends on the config flag for that category.
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Gerador")){
				for(Gerador g : Listas.geradores){
					if(i.isSimilar(g.getIcon())){
						Player p = (Player) e.getWhoClicked();

						// When the flag is true the price goes as a string to the external cash
						// API; otherwise it is taken from the Vault economy balance.
						if(Main.main.getConfig().get("Geradores.Vai-Ser-Por-Cash?").equals(true)){
							if(Main.api.hasCash(p, String.valueOf(g.getValor()))){
								Main.api.desconte(p, String.valueOf(g.getValor()));
								p.getInventory().addItem(g.getItem());
								p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aGerador comprado!");
							}else{
								p.sendMessage(Main.api.noHaveCash());
							}
						}else{
							if(eco.has(p, g.getValor())){
								eco.withdrawPlayer(p, g.getValor());
								p.getInventory().addItem(g.getItem());
							}else{
								// On a failed balance check the player's economy account is
								// created before the message, so a player without an account gets
								// one.
								eco.createPlayerAccount(p);
								p.sendMessage(prefix + "§cVocê nõ tem dinheiro suficiente");
							}
						}
						
					}else continue;
				}	
			}
			// Back button of the generator shop; it returns to the main shop.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4§lVoltar")){
				e.getWhoClicked().openInventory(Invs.getInvShop());
			}else return;
		}
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §5§lFerramentas")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			ItemStack i = e.getCurrentItem();
			if(!i.hasItemMeta()) return;
			if(!i.getItemMeta().hasDisplayName()) return;
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4§lVoltar")){
				e.getWhoClicked().openInventory(Invs.getInvShop());
				return;
			}
			
			// Same purchase flow as the generator shop, for tools, with its own cash flag and
			// success message.
			for(Ferramenta f : Listas.ferramentas){
				
				if(i.isSimilar(f.getIcon())){
						Player p = (Player) e.getWhoClicked();
					
					if(Main.main.getConfig().get("Ferramentas.Vai-Ser-Por-Cash?").equals(true)){
						if(Main.api.hasCash(p, String.valueOf(f.getValor()))){
							Main.api.desconte(p, String.valueOf(f.getValor()));
							p.getInventory().addItem(f.getItem());
							p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aFerramenta comprada!");
						}else{
							p.sendMessage(Main.api.noHaveCash());
						}
					}else{
						if(eco.has(p, f.getValor())){
							eco.withdrawPlayer(p, f.getValor());
							p.getInventory().addItem(f.getItem());
						}else{
							eco.createPlayerAccount(p);
							p.sendMessage(prefix + "§cVocê nõ tem dinheiro suficiente");
						}
					}
				}else continue;
			}
			
		}
		// Fuel shop, using the same purchase flow with the "Combustiveis" cash flag.
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §9§lCombustiveis")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			ItemStack i = e.getCurrentItem();
			if(!i.hasItemMeta()) return;
			if(!i.getItemMeta().hasDisplayName()) return;
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4§lVoltar")){
				e.getWhoClicked().openInventory(Invs.getInvShop());
				return;
			}
			
			for(Combustivel c : Listas.combustiveis){
				
				if(i.isSimilar(c.getIcon())){
						Player p = (Player) e.getWhoClicked();
					
					if(Main.main.getConfig().get("Combustiveis.Vai-Ser-Por-Cash?").equals(true)){
						if(Main.api.hasCash(p, String.valueOf(c.getValor()))){
							Main.api.desconte(p, String.valueOf(c.getValor()));
							p.getInventory().addItem(c.getItem());
							p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aCombustivel comprado!");
						}else{
							p.sendMessage(Main.api.noHaveCash());
						}
					}else{
						if(eco.has(p, c.getValor())){
							eco.withdrawPlayer(p, c.getValor());
							p.getInventory().addItem(c.getItem());
						}else{
							eco.createPlayerAccount(p);
							p.sendMessage(prefix + "§cVocê nõ tem dinheiro suficiente");
						}
					}
				}else continue;
			}
			
		}
		// Generator menu: a click counts only when both the slot and the exact display name match,
		// so another item moved into a button slot does nothing.
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §d§lMenu")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			ItemStack i = e.getCurrentItem();
			if(!i.hasItemMeta()) return;
			if(!i.getItemMeta().hasDisplayName()) return;
			
			if(e.getSlot() == 10 && i.getItemMeta().getDisplayName().equals("§7Configurações")){
				e.getWhoClicked().openInventory(Invs.getInvConfig(loc));
			}
			if(e.getSlot() == 16 && i.getItemMeta().getDisplayName().equals("§7Combustivel")){
				e.getWhoClicked().openInventory(Invs.getInvMenuCombustive(loc));
			}
			if(e.getSlot() == 13 && i.getItemMeta().getDisplayName().equals("§7Pegue os drops")){
				
				// Nothing to collect when "Retirar" is 0; the menu stays open.
				if((int) Listas.GeradoresEmVariavel.get(loc).get("Retirar") == 0){
					return;
				}
				
				for(Gerador g : Listas.geradores){
					
					if(Listas.GeradoresEmVariavel.get(loc).get("Tipo").equals(g.getName())){
					
						Player p = (Player) e.getWhoClicked();
						// The drop is cloned so that setting its amount does not change the
						// Gerador's template item.
						ItemStack it = g.getDrop().clone();
						// room of 36 slots of 64 items
						int numero = 2304;
						
						// Estimates free room: a similar stack counts its own amount and any other
						// stack counts as full. Example: one stack of 10 drops and five other
						// stacks give 2304 - 10 - 320 = 1974.
						for(ItemStack item : p.getInventory().getStorageContents()){
							if(item != null){
								if(item.isSimilar(it)){
									numero = numero - item.getAmount();
								}else{
									numero = numero - 64;
								}
							}
						}
						
						// If everything fits, all of "Retirar" is given and reset to 0; if not,
						// only the estimated room is given. Example: Retirar 3000 and room 2304
						// leave 696 for later.
						if(numero > ((int) Listas.GeradoresEmVariavel.get(loc).get("Retirar"))){
							it.setAmount(((int) Listas.GeradoresEmVariavel.get(loc).get("Retirar")));
							e.getWhoClicked().getInventory().addItem(it);
							e.getWhoClicked().sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aDrops pegos! Total: §e§l" + String.valueOf(((int) Listas.GeradoresEmVariavel.get(loc).get("Retirar"))));
							Listas.GeradoresEmVariavel.get(loc).put("Retirar", 0);
							e.getWhoClicked().closeInventory();
							return;
						}else{
							it.setAmount(numero);
							e.getWhoClicked().getInventory().addItem(it);
							e.getWhoClicked().sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aDrops pegos! Total: §e§l" + String.valueOf(numero));
							int por = (int) Listas.GeradoresEmVariavel.get(loc).get("Retirar");
							Listas.GeradoresEmVariavel.get(loc).put("Retirar", por - numero);
							e.getWhoClicked().closeInventory();
							return;
						}
					}else{
						continue;
					}
				}
			}
		}
		// Generator settings menu: owner-only access toggle, level upgrade, and back.
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §7§lCongifurações")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			ItemStack i = e.getCurrentItem();
			if(!i.hasItemMeta()) return;
			if(!i.getItemMeta().hasDisplayName()) return;
			
			// Only the owner may change access, even when "QualquerUm" already lets others open
			// the menu; the button's display name shows the state the click will set.
			if(e.getSlot() == 16){
				if(!e.getWhoClicked().getName().equals(Listas.GeradoresEmVariavel.get(loc).get("Dono").toString())){
					e.getWhoClicked().sendMessage(prefix + "§9Modo de Segurança! §cSomente o dono pode mecher neste gerador!");
					return;
				}
				if(i.getItemMeta().getDisplayName().equals("§aAtivo!")){
					Listas.GeradoresEmVariavel.get(loc).put("QualquerUm", true);
					e.getWhoClicked().sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§cAgora todo mundo pode mexer neste gerador e pegar os itens!");
					e.getWhoClicked().closeInventory();
				}else if(i.getItemMeta().getDisplayName().equals("§cDesativado!")){
					Listas.GeradoresEmVariavel.get(loc).put("QualquerUm", false);
					e.getWhoClicked().sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aAgora somente você pode mexer neste gerador!");
					e.getWhoClicked().closeInventory();
				}else return;
				
			}
			if(e.getSlot() == 10 && i.getItemMeta().getDisplayName().equals("§9Atualizar")){
				// The upgrade item must sit in the first hotbar slot (index 0); it is checked
				// there and not in the hand.
				if(e.getWhoClicked().getInventory().getItem(0) == null){
					e.getWhoClicked().sendMessage(prefix + "§cVocê não tem um §lAtualizador §cno 1° slot da HotBar!");
					e.getWhoClicked().closeInventory();
					return;
				}else if(e.getWhoClicked().getInventory().getItem(0).isSimilar(Fabricador.Atualizador.getItem()) || e.getWhoClicked().getInventory().getItem(0).isSimilar(Fabricador.AtualizadorGeral.getItem())){
					// "Nivel" is stored as "Mk N"; the prefix is stripped to get N, and anything
					// above level 3 is refused.
					String lvl = Listas.GeradoresEmVariavel.get(loc).get("Nivel").toString().replace("Mk ", "");
					if((Integer.valueOf(lvl) + 1) > 3){
						e.getWhoClicked().sendMessage(prefix + "§cGeradores já estão no nivel max!");
						return;
					}
					// Looks for the Gerador with the same name and level N+1, so a generator type
					// without a next-level entry is left unchanged.
					for(Gerador g : Listas.geradores){
						if(Listas.GeradoresEmVariavel.get(loc).get("Tipo").equals(g.getName())){
							
							if(e.getWhoClicked().getInventory().getItem(0).isSimilar(Fabricador.Atualizador.getItem())){
								if(g.getLevel() == (Integer.valueOf(lvl) + 1)){
									// A single Atualizador raises the level of a lone generator;
									// in a group it takes one generator out and gives the player a
									// next-level item. Example: Agrupados 4 at Mk 1 becomes 3, and
									// the player receives one Mk 2 item.
									if((int) Listas.GeradoresEmVariavel.get(loc).get("Agrupados") == 1){
										Listas.GeradoresEmVariavel.get(loc).put("Nivel", "Mk " + String.valueOf(Integer.valueOf(lvl) + 1));
										e.getWhoClicked().sendMessage(prefix + "§aGerador atualizado com sucesso!");
										
										ItemStack it = e.getWhoClicked().getInventory().getItem(0);
										it.setAmount(e.getWhoClicked().getInventory().getItem(0).getAmount() - 1);
										e.getWhoClicked().getInventory().setItem(0, it);
										return;
									}else{
										// Each successful upgrade uses one item from hotbar slot
										// 0, by setting that stack one lower.
										Listas.GeradoresEmVariavel.get(loc).put("Agrupados", (int) Listas.GeradoresEmVariavel.get(loc).get("Agrupados") - 1);
										e.getWhoClicked().getInventory().addItem(g.getItem());
										
										ItemStack it = e.getWhoClicked().getInventory().getItem(0);
										it.setAmount(e.getWhoClicked().getInventory().getItem(0).getAmount() - 1);
										e.getWhoClicked().getInventory().setItem(0, it);
										return;
									}
								}
							}else if(e.getWhoClicked().getInventory().getItem(0).isSimilar(Fabricador.AtualizadorGeral.getItem())){
								// An AtualizadorGeral raises the whole group's "Nivel" by one
								// whatever the value of "Agrupados".
								if(g.getLevel() == (Integer.valueOf(lvl) + 1)){
									Listas.GeradoresEmVariavel.get(loc).put("Nivel", "Mk " + String.valueOf(Integer.valueOf(lvl) + 1));
									
									ItemStack it = e.getWhoClicked().getInventory().getItem(0);
									it.setAmount(e.getWhoClicked().getInventory().getItem(0).getAmount() - 1);
									e.getWhoClicked().getInventory().setItem(0, it);
									
									e.getWhoClicked().sendMessage(prefix + "§aWOW! Você atualizou todos os geradores agrupados!");
									return;
								}
							}
						}else continue;
					}
				}else{
					e.getWhoClicked().sendMessage(prefix + "§cO item no 1° slot da sua hotbar não é um atualizador!");
					e.getWhoClicked().closeInventory();
					return;
				}			
			}
			
			// Back button returning to the generator menu for the same remembered location.
			if(e.getSlot() == 22 && i.getItemMeta().getDisplayName().equals("§dVoltar")){
				e.getWhoClicked().openInventory(Invs.getInvGearMenu(loc));
				return;
			}
		}
		// Fuel chest: clicks in the top inventory take fuel out and clicks in the player inventory
		// load it, and "Estoque" is kept in step with the items moved.
		if(e.getInventory().getTitle().equals("§4§l❣§6§lGerador §f§l- §7§lEstoque")){
			ItemStack i = e.getCurrentItem();

			// Clicks on empty slots or on items without meta are cancelled, so plain items cannot
			// be moved either way.
			if(i == null){
				e.setCancelled(true);
				return;
			}
			
			if(!i.hasItemMeta()) {
				e.setCancelled(true);
				return;
			}
			
			if(i.getItemMeta().getDisplayName().equals("§dVoltar")){
				e.setCancelled(true);
				e.getWhoClicked().openInventory(Invs.getInvGearMenu(loc));
			}
			
			// Raw slots 0 to 26 are treated as the chest; only fuel named Mk1 or Mk2 can be taken
			// out, and only as much as the room estimate allows.
			if(e.getRawSlot() <= 26){
				if(i.getItemMeta().getDisplayName().equals("§6§lCombustivel Mk1") || i.getItemMeta().getDisplayName().equals("§6§lCombustivel Mk2")){
					e.setCancelled(true);
					ItemStack esse = e.getCurrentItem();
					// room of 36 slots of 64 items
					int numero = 2304;
					// Same room estimate as when collecting drops, this time measured against the
					// clicked fuel stack.
					for(ItemStack item : e.getWhoClicked().getInventory().getStorageContents()){
						if(item != null){
							if(item.isSimilar(esse)){
								numero = numero - item.getAmount();
							}else{
								numero = numero - 64;
							}
						}
						
					}
					// If the whole stack fits, it is removed from the chest and subtracted from
					// Estoque; when Estoque drops to 0 or below the fuel tier is reset to "Vazio".
					if(numero > esse.getAmount()){
						Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") - esse.getAmount());
						ItemStack dou = esse.clone();
						esse.setAmount(0);
						e.getWhoClicked().getInventory().addItem(dou);
						if((int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") <= 0){
							Listas.GeradoresEmVariavel.get(loc).put("cNivel", "Vazio");
						}
					}else{
						// Partial withdrawal: only the estimated room is moved and subtracted, and
						// the rest stays in the chest.
						Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") - numero);
						ItemStack dou = esse.clone();
						dou.setAmount(numero);
						esse.setAmount((esse.getAmount() - numero));
						e.getWhoClicked().getInventory().addItem(dou);
						if((int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") <= 0){
							Listas.GeradoresEmVariavel.get(loc).put("cNivel", "Vazio");
						}
					}
				}else{
					e.setCancelled(true);
				}		
			}
			
			// Raw slots above 26 are the player's inventory; only Mk1 and Mk2 fuel may be loaded
			// from there.
			if(e.getRawSlot() > 26){
				if(!i.getItemMeta().getDisplayName().equals("§6§lCombustivel Mk1") && !i.getItemMeta().getDisplayName().equals("§6§lCombustivel Mk2")){
					e.setCancelled(true);
				}else{
					// An empty chest slot 3 is taken to mean no fuel is loaded, so the clicked
					// fuel sets "cNivel" from its name and the whole stack is added to Estoque.
					if(e.getInventory().getItem(3) == null){
						if(i.getItemMeta().getDisplayName().contains("Mk1")){
							Listas.GeradoresEmVariavel.get(loc).put("cNivel", "Mk1");
							e.getView().getTopInventory().addItem(i);
							Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") + i.getAmount());
							i.setAmount(0);
						}else{
							Listas.GeradoresEmVariavel.get(loc).put("cNivel", "Mk2");
							e.getView().getTopInventory().addItem(i);
							Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") + i.getAmount());
							i.setAmount(0);
						}
					}else{
						// Once fuel is loaded, only fuel whose name contains the current "cNivel"
						// is accepted, so tiers are never mixed.
						if(!e.getCurrentItem().getItemMeta().getDisplayName().contains(Listas.GeradoresEmVariavel.get(loc).get("cNivel").toString())){
							e.getWhoClicked().sendMessage(prefix + "§cSó é possivel colocar combustiveis do mesmo nivel! Sinto muito");
							e.setCancelled(true);
							return;
						}
						// Chest slot 23 serves as the fill gauge: while it is empty the whole
						// stack goes in.
						if(e.getInventory().getItem(23) == null){
							e.getInventory().addItem(i);
							Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") + i.getAmount());
							i.setAmount(0);
						}else{
							if(e.getInventory().getItem(23).getAmount() < 64){
								// Tops up slot 23 to 64 at most. Example: 50 in the slot and a
								// clicked stack of 32 give n = 14, so 14 are added to Estoque and
								// 18 stay with the player.
								int n = Math.min(64 - e.getInventory().getItem(23).getAmount(), i.getAmount());
								
								ItemStack clone = i.clone();
								clone.setAmount(n);
								e.getInventory().addItem(clone);
								Listas.GeradoresEmVariavel.get(loc).put("Estoque", (int) Listas.GeradoresEmVariavel.get(loc).get("Estoque") + clone.getAmount());
								i.setAmount(i.getAmount() - n);
								e.setCancelled(true);
							}else{
								e.setCancelled(true);
								e.getWhoClicked().sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§cO inventario já está cheio de combustivel!");
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Placing a generator item either adds it to a matching group within 5 blocks or registers a
	 * new generator at the placed block.
	 */
	@EventHandler
	public void aoPorGerador(BlockPlaceEvent e){
		
		if(!(e.getPlayer() instanceof Player)) return; 
		if(e.getHand() != EquipmentSlot.HAND) return;
		
		Player player = e.getPlayer();
		ItemStack hand = player.getInventory().getItemInMainHand();
		
		// Only items whose display name contains the configured base name are handled; other block
		// placements pass through untouched.
		if(hand.hasItemMeta() && hand.getItemMeta().hasDisplayName() && hand.getItemMeta().getDisplayName().contains(Main.main.getConfig().get("Settings.Nome-Base-Dos-Geradores").toString().replace("&", "§"))){
			
			Gerador ge = null;
			
			// Picks the listed Gerador whose item is similar to the held item; if several match,
			// the last one wins.
			for(Gerador g : Listas.geradores){
				if(hand.isSimilar(g.getItem())){
					ge = g;
				}
			}
			
			// Scans an 11×11×11 cube around the placed block, x then y then z from -5, and joins
			// the first match found.
			int radius = 5;
			
			Block block = e.getBlock();
			
			for (int x = -radius; x <= radius; x++) {
			    for (int y = -radius; y <= radius; y++) {
			        for (int z = -radius; z <= radius; z++) {
			        	// A match needs a registered location other than the new block, the same
			        	// "Tipo", a "Nivel" that appears in the held item's name, and fewer than
			        	// 64 generators grouped there.
			        	if(Listas.GeradoresEmVariavel.containsKey(block.getRelative(x, y, z).getLocation()) 
			        			&& block.getRelative(x, y, z) != e.getBlockPlaced()
			        			&& Listas.GeradoresEmVariavel.get(block.getRelative(x, y, z).getLocation()).get("Tipo").equals(ge.getName())
			        			&& hand.getItemMeta().getDisplayName().contains(Listas.GeradoresEmVariavel.get(block.getRelative(x, y, z).getLocation()).get("Nivel").toString())
			        			&& (int) Listas.GeradoresEmVariavel.get(block.getRelative(x, y, z).getLocation()).get("Agrupados") < 64){
			        		// Joining cancels the placement, so no new block appears and the
			        		// nearby group's count goes up by one.
			        		e.setCancelled(true);
			        		int agru = (int) Listas.GeradoresEmVariavel.get(block.getRelative(x, y, z).getLocation()).get("Agrupados");
			        		Listas.GeradoresEmVariavel.get(block.getRelative(x, y, z).getLocation()).put("Agrupados", agru + 1);
			        		
			        		// Creative players keep the item; everyone else uses one from the held
			        		// stack.
			        		if(player.getGameMode() == GameMode.CREATIVE){
			        			return;
			        		}
			        		
			        		hand.setAmount(hand.getAmount() - 1);
			        		return;
			        	}
			        }
			    }
			}
			
			Block bloco = e.getBlockPlaced();
			
			// Initial state: no fuel, nothing to collect, a group of one, owner-only access and
			// fuel tier "Vazio"; "Nivel" is read from "Mk 1", "Mk 2" or "Mk 3" in the item name.
			HashMap<String, Object> dados = new HashMap<>();
			
			dados.put("Tipo", ge.getName());
			dados.put("Dono", player.getName());
			dados.put("Retirar", 0);
			dados.put("Estoque", 0);
			dados.put("Agrupados", 1);
			dados.put("QualquerUm", false);
			dados.put("cNivel", "Vazio");
			
			if(hand.getItemMeta().getDisplayName().contains("Mk 1")){
				dados.put("Nivel", "Mk 1");
			}else if(hand.getItemMeta().getDisplayName().contains("Mk 2")){
				dados.put("Nivel", "Mk 2");
			}else if(hand.getItemMeta().getDisplayName().contains("Mk 3")){
				dados.put("Nivel", "Mk 3");
			}
			
			dados.put("Loc", bloco.getLocation());
			
			// Registering under the block location is what makes every other handler treat this
			// block as a generator.
			Listas.GeradoresEmVariavel.put(bloco.getLocation(), dados);
			player.sendRawMessage("§aGERADOR COLOCADO AMIGAO DO PEITO");
		}
		
	}
	
	/**
	 * Generator blocks are taken out only with the removal tool and only while inactive; the
	 * block's whole group comes back as items, as far as the player's inventory has room.
	 */
	@EventHandler
	public void quebraBloco(BlockBreakEvent e){
		
		if(Listas.GeradoresEmVariavel.containsKey(e.getBlock().getLocation())){
			// Active generators cannot be broken, so the repeating task never runs for a block
			// that is gone.
			if(e.getBlock().hasMetadata("Ativo")){
				e.setCancelled(true);
				e.getPlayer().sendMessage(prefix + "§cVocê não pode quebrar um gerador ativo!");
				return;
			}
			Player p = e.getPlayer();
			ItemStack hand = p.getInventory().getItemInMainHand();
			// The tool is recognised by its display name matching the configured removal tool name
			// exactly.
			if(hand.hasItemMeta() && hand.getItemMeta().hasDisplayName() 
					&& hand.getItemMeta().getDisplayName().equals(Fabricador.cfgF("Removedor.Nome"))){
				e.setCancelled(true);
				
				// Finds the Gerador whose name equals "Tipo" and whose level number appears in
				// "Nivel", so the player gets items of the generator's current level.
				for(Gerador g : Listas.geradores){
					if(g.getName().equals(Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).get("Tipo").toString()) 
							&& Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).get("Nivel").toString().contains(String.valueOf(g.getLevel()))){
						
						ItemStack it = g.getItem().clone();
						// room of 36 slots of 64 items
						int numero = 2304;
						
						// Same room estimate as elsewhere, measured against the generator item.
						for(ItemStack item : p.getInventory().getStorageContents()){
							if(item != null){
								if(item.isSimilar(it)){
									numero = numero - item.getAmount();
								}else{
									numero = numero - 64;
								}
							}
						}
						
						// If the whole group fits, the block is set to air and its entry removed.
						// Otherwise the room's worth is given and "Agrupados" lowered, so the
						// block stays until the rest is taken out.
						if(numero > (int)Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).get("Agrupados")){
							e.setCancelled(true);
							it.setAmount((int)Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).get("Agrupados"));
							p.getInventory().addItem(it);
							e.getBlock().setType(Material.AIR);
							Listas.GeradoresEmVariavel.remove(e.getBlock().getLocation());
							p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aGeradores retirados com sucesso busque os em seu inventario!");
							return;
						}else{
							e.setCancelled(true);
							it.setAmount(numero);
							p.getInventory().addItem(it);
							
							int por = (int) Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).get("Agrupados");
							Listas.GeradoresEmVariavel.get(e.getBlock().getLocation()).put("Agrupados", por - numero);
							
							p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aGeradores retirados com sucesso busque os em seu inventario!");
							p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§aVocê ainda vê o gerador pq sobraram alguns que não couberam em seu inventario crie espaço e retire de novo!");
							return;
						}
					}
				}
			}else{
				// Breaking a generator with anything other than the removal tool is cancelled.
				e.setCancelled(true);
				p.sendMessage(Main.main.getConfig().get("Settings.Prefix").toString().replace("&", "§") + "§cOs geradores somente podem ser retirados usando a ferramenta §9§lRemovedor §c!");
			}
		}
		
	}
	
	/**
	 * A piston pushing any generator block is cancelled as a whole, so no block in that push
	 * moves.
	 */
	@EventHandler
	public void empurraPistao(BlockPistonExtendEvent e){
		for(Block b : e.getBlocks()){
			if(Listas.GeradoresEmVariavel.containsKey(b.getLocation())){
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Same rule for sticky pistons pulling blocks back.
	 */
	@EventHandler
	public void puxaPistao(BlockPistonRetractEvent e){
		for(Block b : e.getBlocks()){
			if(Listas.GeradoresEmVariavel.containsKey(b.getLocation())){
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * An explosion caused by a block that would hit a generator is cancelled entirely, so it
	 * breaks no blocks at all.
	 */
	@EventHandler
	public void explose(BlockExplodeEvent e){
		for(Block b : e.blockList()){
			if(Listas.GeradoresEmVariavel.containsKey(b.getLocation())){
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Entity explosions such as creepers or TNT are handled the same way: one generator in range
	 * cancels the whole blast.
	 */
	@EventHandler
	public void exploseEntidade(EntityExplodeEvent e){
		for(Block b : e.blockList()){
			if(Listas.GeradoresEmVariavel.containsKey(b.getLocation())){
				e.setCancelled(true);
			}
		}
	}
}
