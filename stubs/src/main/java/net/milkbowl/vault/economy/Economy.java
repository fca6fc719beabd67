// Stand-in for Vault with an economy plug-in (stubs/): players' money in memory, from 0; the console
// line "eco <player> <amount>" deposits.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Economy {

	private final Map<String, Double> saldos = new HashMap<>();

	public double getBalance(String jogador) {
		Double s = saldos.get(jogador);
		return s == null ? 0 : s;
	}

	public boolean has(OfflinePlayer jogador, double quantia) {
		return getBalance(jogador.getName()) >= quantia;
	}

	/**
	 * Returns nothing here; Vault's withdrawPlayer returns an EconomyResponse.
	 */
	public void withdrawPlayer(OfflinePlayer jogador, double quantia) {
		saldos.put(jogador.getName(), getBalance(jogador.getName()) - quantia);
	}

	public void depositPlayer(String jogador, double quantia) {
		saldos.put(jogador, getBalance(jogador) + quantia);
	}

	public boolean createPlayerAccount(OfflinePlayer jogador) {
		if (saldos.containsKey(jogador.getName())) return false;
		saldos.put(jogador.getName(), 0.0);
		return true;
	}
}
