/*
 * Handles the gerador command. With no arguments it reports how many generator entries are held in
 * Listas.GeradoresEmVariavel, and that works for any sender; every other subcommand needs a
 * player. shop opens the shop inventory, g, f and c give generators, tools or the Primario and
 * Segundario items, reload saves and reloads the generator data and tells owners, and ? prints the
 * configured help lines. g, f, c and reload first require the mr.geradores.admin permission.
 */
package me.mauricio.roberto.geradores.Commands;

import java.util.HashMap;

import me.mauricio.roberto.geradores.Events.Events;
import me.mauricio.roberto.geradores.Geradores.Fabricador;
import me.mauricio.roberto.geradores.Inventorys.Invs;
import me.mauricio.roberto.geradores.Listas.Listas;
import me.mauricio.roberto.geradores.Main;
import me.mauricio.roberto.geradores.Objetos.Gerador;
import me.mauricio.roberto.geradores.Voa.FlyingItems;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Comandos implements CommandExecutor {
        FlyingItems fly;
        /**
         * The subcommand word in args[0] is matched case-insensitively. Paths that return true end
         * the command; the paths that fall through, such as a successful c, a four-argument g or
         * reload, reach the final return false, which Bukkit answers by showing the command's
         * usage text.
         */
        @Override
        public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
            if(cmd.getName().equalsIgnoreCase("gerador")){
                if(args.length == 0){
                    sender.sendMessage(Events.prefix+"§bAtualmente tem §e§l"+Listas.GeradoresEmVariavel.size()+" §bgeradores espalhados por ai!");
                    return true;
                }
                if(args.length > 0) {
                    // This check comes after the no-argument case, so the console can still ask
                    // for the generator count but gets this message for any subcommand.
                    if (!(sender instanceof Player)) {
                        sender.sendMessage("Comando somente para usuarios");
                        return true;
                    }
                    Player p = (Player) sender;
                    if (args[0].equalsIgnoreCase("shop")) {
                        // getInvShop is null when a material in the config could not be turned
                        // into an item, so the player is told to check the config instead of being
                        // shown a menu.
                        if(Invs.getInvShop() == null){
                            p.sendMessage(Main.prefix+"§cAlguem configurou um material errado na config, verefique-a para encontrar onde!");
                            return true;
                        }
                        p.openInventory(Invs.getInvShop());
                        return true;
                    }
                    // shop and ? are left out of this list, so players without the permission can
                    // still use them.
                    if ((args[0].equalsIgnoreCase("g") || args[0].equalsIgnoreCase("f") || args[0].equalsIgnoreCase("c")
                            || args[0].equalsIgnoreCase("reload")) && !p.hasPermission("mr.geradores.admin")) {
                        p.sendMessage(Events.prefix + "§cVocê não tem permissão para isso!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("g")) {
                        // Missing level and amount default to 1. For example, three arguments "g",
                        // "Ferro", "2" call getGerador with level 2 and amount 1. Level and amount
                        // go through Integer.valueOf, which throws NumberFormatException for
                        // non-numeric text, and this method does not catch it.
                        if (args.length < 2) {
                            p.sendMessage(Events.prefix + "§bUse: /gr g §f<Gerador> <Nivel> <Quantia>");
                        } else {
                            if (args.length < 3) {
                                getGerador(p, args[1], 1, 1);
                                return true;
                            }
                            if (args.length < 4) {
                                getGerador(p, args[1], Integer.valueOf(args[2]), 1);
                                return true;
                            }
                            getGerador(p, args[1], Integer.valueOf(args[2]), Integer.valueOf(args[3]));
                        }
                    }
                    if (args[0].equalsIgnoreCase("f")) {
                        if (args.length < 2) {
                            p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                            return true;
                        }
                        // With only the tool name the template item is added as it is; an unknown
                        // name prints the usage message.
                        if (args.length < 3) {
                            if (args[1].equalsIgnoreCase("atualizador")) {
                                p.getInventory().addItem(Fabricador.Atualizador.getItem());
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("geral")) {
                                p.getInventory().addItem(Fabricador.AtualizadorGeral.getItem());
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("removedor")) {
                                p.getInventory().addItem(Fabricador.Removedor.getItem());
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("chave")) {
                                p.getInventory().addItem(Fabricador.Chave.getItem());
                                return true;
                            }
                            p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                            return true;
                        } else {
                            if (args[1].equalsIgnoreCase("atualizador")) {
                                // The template is cloned before setAmount so that the item stored
                                // in Fabricador keeps its own amount; args[2] must be numeric or
                                // parseInt throws.
                                ItemStack i = Fabricador.Atualizador.getItem().clone();
                                i.setAmount(Integer.parseInt(args[2]));
                                p.getInventory().addItem(i);
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("geral")) {
                                ItemStack i = Fabricador.AtualizadorGeral.getItem().clone();
                                i.setAmount(Integer.parseInt(args[2]));
                                p.getInventory().addItem(i);
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("removedor")) {
                                ItemStack i = Fabricador.Removedor.getItem().clone();
                                i.setAmount(Integer.parseInt(args[2]));
                                p.getInventory().addItem(i);
                                return true;
                            }
                            if (args[1].equalsIgnoreCase("chave")) {
                                ItemStack i = Fabricador.Chave.getItem().clone();
                                i.setAmount(Integer.parseInt(args[2]));
                                p.getInventory().addItem(i);
                                return true;
                            }
                            p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                            return true;
                        }
                    }
                    if (args[0].equalsIgnoreCase("c")) {
                        // c uses the same usage text as f. Its argument is "1" for the Primario
                        // item or "2" for the Segundario item, and anything else prints that
                        // usage.
                        if (args.length < 2) {
                            p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                            return true;
                        }
                        if (args.length < 3) {
                            if (args[1].equalsIgnoreCase("1")) {
                                p.getInventory().addItem(Fabricador.Primario.getItem());
                            } else {
                                if (args[1].equalsIgnoreCase("2")) {
                                    p.getInventory().addItem(Fabricador.Segundario.getItem());
                                } else {
                                    p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                                    return true;
                                }
                            }
                        } else {
                            if (args[1].equalsIgnoreCase("1")) {
                                // Cloned for the same reason as in the f branch, so the shared
                                // template keeps its amount.
                                ItemStack i = Fabricador.Primario.getItem().clone();
                                i.setAmount(Integer.parseInt(args[2]));
                                p.getInventory().addItem(i);
                            } else {
                                if (args[1].equalsIgnoreCase("2")) {
                                    ItemStack i = Fabricador.Segundario.getItem().clone();
                                    i.setAmount(Integer.parseInt(args[2]));
                                    p.getInventory().addItem(i);
                                } else {
                                    p.sendMessage(Events.prefix + "§aUser /gr f §f<Ferramenta> <Quantidade>");
                                    return true;
                                }
                            }
                        }
                    }
                    if(args[0].equalsIgnoreCase("reload")){
                        // Saving first stops every running generator (its flying items are
                        // removed, its task is cancelled and its Ativo metadata is cleared) and
                        // writes the file; loading then rebuilds the entries from that file. That
                        // is why the owners are told their generators were stopped.
                        Main.main.saveGeradores();
                        Main.main.loadGeradores();
                        // The message goes once per generator, so an online owner of three
                        // generators receives it three times; owners are matched by the exact
                        // player name stored under Dono.
                        for (HashMap<String,Object> obj: Listas.GeradoresEmVariavel.values()) {
                            for(Player pl : Bukkit.getOnlinePlayers()){
                                if(pl.getName().equals(obj.get("Dono"))){
                                    pl.sendMessage(Events.prefix+"§aO Dono ou algum Admin deu reload nos geradores, então eles foram parados");
                                }
                            }
                        }
                    }
                    if(args[0].equalsIgnoreCase("?")){
                        // Every entry under Mensagens.Ajuda is cast to String, with & turned into
                        // § for colour codes.
                        for(Object ss : Main.main.getConfig().getList("Mensagens.Ajuda")){
                            sender.sendMessage(((String) ss).replace("&","§"));
                        }
                    }
                }
            }

            return false;
        }
    /**
     * Gives a clone of the first generator in Listas.geradores whose name matches ignoring case
     * and whose level matches exactly, so the template item stays unchanged. The amount is used as
     * given, and when nothing matches the player is told the machine does not exist.
     */
    public void getGerador(Player p, String g, int lvl, int quantia) {
        for (Gerador ge : Listas.geradores) {
            if (ge.getName().equalsIgnoreCase(g) && ge.getLevel() == lvl) {
                ItemStack i = ge.getItem().clone();
                i.setAmount(quantia);
                p.getInventory().addItem(i);
                return;
            }
        }
        p.sendMessage("§cEsta maquina não existe!");
    }
}
