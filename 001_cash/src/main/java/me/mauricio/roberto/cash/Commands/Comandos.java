/*
 * Handles the /cash command: with no arguments it shows the sending player's own balance, and
 * otherwise it dispatches on the first argument to set, add, remove, pay, ranking, help, or to
 * viewing another player's balance. Most branches check a permission for players only, so the
 * console skips those checks. They then check the argument count and the parsed number, confirm
 * the target with the inherited containsPlayer, and call the inherited balance helpers. Replies
 * are built from config text read through cfg, with placeholders such as %quantia% and %jogador%
 * filled in by plain string replacement.
 */
package me.mauricio.roberto.cash.Commands;

import java.util.List;

import me.mauricio.roberto.cash.Main;
import me.mauricio.roberto.cash.Methods.Methods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comandos extends Methods implements CommandExecutor {

	/**
	 * Reads a config value by path and turns '&' colour codes into the '§' marker; a path absent
	 * from both the config and its defaults makes get return null, so toString throws.
	 */
	public static String cfg(String path) {
		return Main.main.getConfig().get(path).toString().replace("&", "§");
	}

	@SuppressWarnings({"deprecation", "unchecked"})
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
		// Only the "cash" command is handled here; any other command name falls through to return
		// false.
		if (cmd.getName().equalsIgnoreCase("cash")) {
			if (args.length == 0) {
				// The console has no balance of its own, so it gets the players-only message
				// instead.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(prefix+cfg("Mensagens.Geral.Seu-Cash").replace("%quantia%", get(p).toString()));
				} else {
					sender.sendMessage(prefix+cfg("Mensagens.Erros.Apenas-Jogadores"));
				}
				return true;
			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("set")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// A player needs the node or operator status; a non-player sender such as
						// the console skips this block entirely.
						if (!p.hasPermission("mr.cash.set")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					Double quantia;
					// Both target and amount are required, e.g. "/cash set Steve 50" gives args of
					// length 3.
					if (args.length < 3) {
						sender.sendMessage(prefix+cfg("Mensagens.Como-Usar.Cash-Set"));
						return true;
					}

					String target = args[1];
					try {
						// parseDouble also accepts forms like "1e3" (1000.0) and negative values;
						// only text that fails to parse is rejected here.
						quantia = Double.parseDouble(args[2]);
					} catch (NumberFormatException e) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Numero-Invalido"));
						return true;
					}
					// The target is checked after parsing, so a bad number is reported before an
					// unknown name.
					if (!containsPlayer(target)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Esta-Na-base"));
						return true;
					}

					set(target, quantia);
					// The reply echoes the parsed Double, so an input of "50" is shown as "50.0".
					sender.sendMessage(prefix+cfg("Mensagens.Geral.Setou-Cash").replace("%quantia%", quantia.toString()).replace("%jogador%", target));
					return true;
				} else if (args[0].equalsIgnoreCase("add")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						if (!p.hasPermission("mr.cash.add")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					Double quantia;
					// Same argument checks as set: name at args[1], amount at args[2].
					if (args.length < 3) {
						sender.sendMessage(prefix+cfg("Mensagens.Como-Usar.Cash-Add"));
						return true;
					}

					String target = args[1];
					try {
						quantia = Double.parseDouble(args[2]);
					} catch (NumberFormatException e) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Numero-Invalido"));
						return true;
					}
					if (!containsPlayer(target)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Esta-Na-base"));
						return true;
					}

					addCash(target, quantia);
					sender.sendMessage(prefix+cfg("Mensagens.Geral.Adicionou-Cash").replace("%quantia%", quantia.toString()).replace("%jogador%", target));
					return true;
				} else if (args[0].equalsIgnoreCase("remover")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						if (!p.hasPermission("mr.cash.remover")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					Double quantia;
					// Same argument checks as set and add, with its own usage message.
					if (args.length < 3) {
						sender.sendMessage(prefix+cfg("Mensagens.Como-Usar.Cash-Rev"));
						return true;
					}

					String target = args[1];
					try {
						quantia = Double.parseDouble(args[2]);
					} catch (NumberFormatException e) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Numero-Invalido"));
						return true;
					}
					if (!containsPlayer(target)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Esta-Na-base"));
						return true;
					}

					revCash(target, quantia);
					sender.sendMessage(prefix+cfg("Mensagens.Geral.Removeu-Cash").replace("%quantia%", quantia.toString()).replace("%jogador%", target));
					return true;
				} else if (args[0].equalsIgnoreCase("pagar")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						if (!p.hasPermission("mr.cash.pagar")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					Double quantia;
					// Paying debits the sender's own balance, so the console is refused here even
					// though it passed the permission block above.
					if (!(sender instanceof Player)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Apenas-Jogadores"));
						return true;
					}

					if (args.length < 3) {
						sender.sendMessage(prefix+cfg("Mensagens.Como-Usar.Cash-Pagar"));
						return true;
					}
					Player p = (Player) sender;
					String target = args[1];
					// In this branch the target is looked up before the amount is parsed, the
					// reverse of set, add and remover.
					if (!containsPlayer(target)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Esta-Na-base"));
						return true;
					}
					try {
						quantia = Double.parseDouble(args[2]);
					} catch (NumberFormatException e) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Numero-Invalido"));
						return true;
					}
					// a payment must be positive, otherwise it would take cash from the receiver
					if (!(quantia > 0)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Numero-Invalido"));
						return true;
					}
					// The balance check comes before the self-payment check, so a player with 10
					// who tries to pay themselves 20 sees the insufficient-cash message.
					if (get(p) < quantia) {
						p.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Tem-Cash"));
						return true;
					}
					// The comparison ignores case, so a differently cased version of the payer's
					// own name is still refused.
					if (p.getName().equalsIgnoreCase(target)) {
						p.sendMessage(prefix+cfg("Mensagens.Erros.Pagar-Pra-Si"));
						return true;
					}

					// The payer is debited before the receiver is credited; e.g. paying 12 from a
					// balance of 30 leaves the payer 18 and gives the receiver 12 more.
					revCash(p, quantia);
					addCash(target, quantia);
					p.sendMessage(prefix+cfg("Mensagens.Geral.Pagou-Cash").replace("%quantia%", quantia.toString()).replace("%recebedor%", target));

					// getPlayerExact returns null when the receiver is offline; the balances still
					// change, but no notice is sent.
					Player recebidor = Bukkit.getPlayerExact(target);

					if (recebidor!=null) {
						recebidor.sendMessage(prefix+cfg("Mensagens.Geral.Recebeu-Cash").replace("%quantia%", quantia.toString()).replace("%doador%", p.getName()));
					}
					return true;
				} else if (args[0].equalsIgnoreCase("top")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						if (!p.hasPermission("mr.cash.tops")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					// Ranking lines are printed exactly as getTops returns them, between separator
					// lines and without the prefix.
					sender.sendMessage("=======================");
					for(String st : getTops()) {
						sender.sendMessage(st);
					}
					sender.sendMessage("=======================");
					return true;
				} else if (args[0].equalsIgnoreCase("?")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						// Unlike the other branches, operator status alone does not pass this
						// check; the node is required.
						if (!p.hasPermission("mr.cash.help")) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					// Help text is a config list, and each entry gets the same '&' conversion that
					// cfg applies.
					List<String> helps = (List<String>) Main.main.getConfig().getList("Mensagens.Ajuda");
					for(String msg:helps) {
						sender.sendMessage(msg.replace("&", "§"));
					}
					return true;
				} else {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						if (!p.hasPermission("mr.cash.ver")&&!p.isOp()) {
							p.sendMessage(prefix+cfg("Mensagens.Erros.Sem-Permissao"));
							return true;
						}
					}
					// Any unrecognised first argument is treated as a player name, e.g. "/cash
					// Steve" shows Steve's balance.
					String ver = args[0];
					if (!containsPlayer(ver)) {
						sender.sendMessage(prefix+cfg("Mensagens.Erros.Nao-Esta-Na-base"));
						return true;
					}
					sender.sendMessage(prefix+cfg("Mensagens.Geral.Cash-Do-Jogador").replace("%quantia%", get(ver).toString()).replace("%jogador%", ver));
				}
			}
		}
		return false;
	}
}
