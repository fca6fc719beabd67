/*
 * Covers the Geradores plugin outside the world: startup files and messages, the shop screens,
 * buying with MrCash cash or with Vault money, the admin give commands and their permission check,
 * unknown names and a wrong material in the config. Every test runs through Sessao, and configCom
 * rewrites the shipped config before the server starts.
 */
package me.mauricio.roberto.geradores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Geradores: start, commands, shop and buying. */
public class GeradoresTest extends Sessao {

	private static final String PREFIXO = "§c§l❣ §6§lGeradores §8§l➜ ";
	private static final String ESMERALDA_MK1 = "x EMERALD_BLOCK \"§6§lGerador §a§lEsmeralda Mk 1\"";

	@Test
	public void iniciaEContaGeradores() throws Exception {
		// /gerador gives the same count reply that /gr gives in the other tests.
		String s = rodar("join jogador1", "jogador1 /gerador");
		assertTrue(new File(pasta.getRoot(), "plugins/Geradores/config.yml").isFile());
		assertTrue(new File(pasta.getRoot(), "plugins/Geradores/GeradoresNoMundo.yml").isFile());
		assertTrue(s.contains(PREFIXO + "§2Ativado!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§bAtualmente tem §e§l0 §bgeradores espalhados por ai!"));
	}

	@Test
	public void shopAbreTelasEVolta() throws Exception {
		String s = rodar("join jogador1", "jogador1 /gr shop", "jogador1 click 11", "jogador1 click 22", "jogador1 click 13",
				"jogador1 click 22", "jogador1 click 15");
		// The Shop title shows three times: once on opening and once after each click on 22 that
		// returns from a sub-screen; slots 11, 13 and 15 open generators, tools and fuels.
		assertEquals(3, vezes(s, "[jogador1] §4§l❣§6§lGerador §f§l- §1§lShop"));
		assertTrue(s.contains("[jogador1] §4§l❣§6§lGerador §f§l- §2§lGeradores\n"));
		assertTrue(s.contains("  16: 1 x LAPIS_BLOCK \"§6§lGerador §9§lLapis\""));
		assertTrue(s.contains("[jogador1] §4§l❣§6§lGerador §f§l- §5§lFerramentas\n"));
		assertTrue(s.contains("  15: 1 x GOLD_SWORD \"§6§lChave\""));
		assertTrue(s.contains("[jogador1] §4§l❣§6§lGerador §f§l- §9§lCombustiveis\n"));
		assertTrue(s.contains("  14: 1 x CLAY_BALL \"§6§lCombustivel Mk2\""));
	}

	@Test
	public void compraComCash() throws Exception {
		String s = rodar("join jogador1", "jogador1 /gr shop", "jogador1 click 11", "jogador1 click 10",
				"cash add jogador1 100000", "jogador1 click 10", "jogador1 click 22", "jogador1 click 15", "jogador1 click 12",
				"jogador1 inv", "cash jogador1");
		// Before the cash is added, the purchase is refused with MrCash's own reply. Generator and
		// Mk 1 fuel together cost 100000 - 49900 = 50100 cash.
		assertEquals(1, vezes(s, "[jogador1] §c§l❣ §6§lCash §8§l➜ §cVocê não tem cash suficiente."));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aGerador comprado!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aCombustivel comprado!"));
		assertTrue(s.contains("  0: 1 " + ESMERALDA_MK1));
		assertTrue(s.contains("  1: 1 x COAL \"§6§lCombustivel Mk1\""));
		assertTrue(s.contains("§atem §e49900.0 §ade cash."));
	}

	@Test
	public void compraComMoney() throws Exception {
		// Written before rodar, so the server starts with prices in money; the cash balance still
		// at 100000 at the end shows none was spent.
		configCom("Vai-Ser-Por-Cash?: true", "Vai-Ser-Por-Cash?: false");
		String s = rodar("join jogador1", "cash add jogador1 100000", "jogador1 /gr shop", "jogador1 click 13",
				"jogador1 click 15", "eco jogador1 1500", "jogador1 click 15", "jogador1 inv", "eco jogador1 0", "cash jogador1");
		assertTrue(s.contains("  15: 1 x GOLD_SWORD \"§6§lChave\"\n      §9Preço em Money: §6§l1000"));
		assertEquals(1, vezes(s, "[jogador1] §c§l❣ §6§lGeradores §8§l➜ §cVocê nõ tem dinheiro suficiente"));
		assertTrue(s.contains("  0: 1 x GOLD_SWORD \"§6§lChave\""));
		// eco jogador1 0 deposits nothing and only prints the balance: 1500 minus the 1000 price
		// leaves 500.
		assertTrue(s.contains("eco: jogador1 has 500.0"));
		assertTrue(s.contains("§atem §e100000.0 §ade cash."));
	}

	@Test
	public void darGeradoresFerramentasECombustivel() throws Exception {
		String s = rodar("join jogador2", "jogador2 /gr g Esmeralda", "jogador2 /gr f chave", "jogador2 /gr c 1", "jogador2 /gr reload",
				"jogador2 inv", "join jogador1", "op jogador1", "jogador1 /gr g Esmeralda 2 3", "jogador1 /gr g ferro", "jogador1 /gr f chave",
				"jogador1 /gr f removedor 2", "jogador1 /gr c 1 10", "jogador1 /gr c 2", "jogador1 inv");
		// Without op, jogador2's four commands are refused and his listing is empty: the console's
		// next line follows the inventory title directly.
		assertEquals(4, vezes(s, "[jogador2] " + PREFIXO + "§cVocê não tem permissão para isso!"));
		assertTrue(s.contains("[jogador2] container.inventory\njogador1 joined the game"));
		assertTrue(s.contains("  0: 3 x EMERALD_BLOCK \"§6§lGerador §a§lEsmeralda Mk 2\""));
		// Lower-case ferro is accepted, and with no level or amount it gives one Mk 1; "g
		// Esmeralda 2 3" gives three Mk 2.
		assertTrue(s.contains("  1: 1 x IRON_BLOCK \"§6§lGerador §f§lFerro Mk 1\""));
		assertTrue(s.contains("  2: 1 x GOLD_SWORD \"§6§lChave\""));
		assertTrue(s.contains("  3: 2 x DIAMOND_PICKAXE \"§c§lRemovedor\""));
		assertTrue(s.contains("  4: 10 x COAL \"§6§lCombustivel Mk1\""));
		assertTrue(s.contains("  5: 1 x CLAY_BALL \"§6§lCombustivel Mk2\""));
	}

	@Test
	public void nomesDesconhecidosEAjuda() throws Exception {
		String s = rodar("join jogador1", "op jogador1", "jogador1 /gr g Nada", "jogador1 /gr g Esmeralda 4", "jogador1 /gr f nada",
				"jogador1 /gr c 3 5", "jogador1 /gr ?", "jogador1 inv");
		// Level 4 is refused like an unknown type; the unknown tool and fuel level 3 both get the
		// /gr f usage text, and nothing reaches slot 0.
		assertEquals(2, vezes(s, "[jogador1] §cEsta maquina não existe!"));
		assertEquals(2, vezes(s, "[jogador1] " + PREFIXO + "§aUser /gr f §f<Ferramenta> <Quantidade>"));
		assertTrue(s.contains("[jogador1] §e/gr shop §7- o shop"));
		assertFalse(s.contains("  0: "));
	}

	@Test
	public void materialErradoNaConfig() throws Exception {
		configCom("Material: MOB_SPAWNER", "Material: NADA");
		// NADA matches no material, so opening the shop brings the config warning.
		String s = rodar("join jogador1", "jogador1 /gr shop");
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cAlguem configurou um material errado na config, verefique-a para encontrar onde!"));
	}
}
