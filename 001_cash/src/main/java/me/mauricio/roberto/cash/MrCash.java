/*
 * Checks and deducts a player's cash through Methods, parsing the amount as a double (non-numeric
 * text throws NumberFormatException), and builds the prefixed not-enough-cash message.
 */
package me.mauricio.roberto.cash;

import me.mauricio.roberto.cash.Commands.Comandos;
import me.mauricio.roberto.cash.Methods.Methods;

import org.bukkit.entity.Player;

public class MrCash extends Main {

	public boolean hasCash(Player p, String quantia) {
		return Methods.get(p) >= Double.parseDouble(quantia);
	}

	public void desconte(Player p, String quantia) {
		Methods.revCash(p, Double.parseDouble(quantia));
	}

	public String noHaveCash() {
		return Methods.prefix + Comandos.cfg("Mensagens.Erros.Nao-Tem-Cash");
	}
}
