/*
 * Exercises generators once they are in the world, through Sessao's scripted server with MrCash
 * loaded too: placing and grouping, the owner lock on the menu, fuel, switching on with the key to
 * get drops, upgrades, removal, protection from explosions and pistons, and saving across a
 * restart. Most tests start from comGrupo, whose lines give jogador1 op and two Esmeralda Mk 1
 * generators. States are read from the menu text in the output, such as the drop and fuel counts.
 */
package me.mauricio.roberto.geradores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Geradores: generators in the world. */
public class GeradoresNoMundoTest extends Sessao {

	private static final String PREFIXO = "§c§l❣ §6§lGeradores §8§l➜ ";
	private static final String DONO_SO = "[jogador2] " + PREFIXO + "§9Modo de Segurança! §cSomente o dono pode mecher neste gerador!";

	/** Two Esmeralda Mk 1 placed side by side, so grouped, and jogador1's menu on them. */
	private static String[] comGrupo(String... depois) {
		// The blocks sit at x 0 and x 2 with x 1 free, yet the group test sees one generator
		// holding two; /gr g takes type, then level, then amount.
		String[] antes = {"join jogador1", "op jogador1", "jogador1 /gr g Esmeralda 1 2", "jogador1 place 0 64 0", "jogador1 place 2 64 0"};
		String[] linhas = new String[antes.length + depois.length];
		System.arraycopy(antes, 0, linhas, 0, antes.length);
		System.arraycopy(depois, 0, linhas, antes.length, depois.length);
		return linhas;
	}

	@Test
	public void colocarRegistraEAgrupa() throws Exception {
		String s = rodar(comGrupo("jogador1 /gr", "jogador1 use 0 64 0", "jogador1 /gr g Esmeralda 2", "jogador1 place 1 64 0", "jogador1 /gr",
				"jogador1 inv"));
		// A Mk 2 placed at x 1, between the two Mk 1 blocks, does not join their group: the count
		// goes from 1 to 2, and the final listing has no generator item left because each
		// placement used one.
		assertEquals(2, vezes(s, "[jogador1] §aGERADOR COLOCADO AMIGAO DO PEITO"));
		assertTrue(s.contains("§bAtualmente tem §e§l1 §bgeradores"));
		assertTrue(s.contains("§5Dono: §djogador1\n      §5Nivel: §dMk 1\n      §5Tipo: §dEsmeralda\n      §5Drops: §dx0\n"
				+ "      §5Combustiveis: §dx0\n      §5Contém: §dx2 Gerador(es)"));
		assertTrue(s.contains("§bAtualmente tem §e§l2 §bgeradores"));
		assertFalse(s.contains("EMERALD_BLOCK \"§6§lGerador"));
	}

	@Test
	public void menuSoDoDonoAteEleLiberar() throws Exception {
		String s = rodar(comGrupo("join jogador2", "op jogador2", "jogador2 /gr g Ouro", "jogador2 place 10 64 10", "jogador2 use 0 64 0",
				"jogador1 use 0 64 0", "jogador2 use 10 64 10", "jogador1 click 10", "jogador1 click 16", "jogador2 use 0 64 0",
				"jogador2 click 10", "jogador2 click 16"));
		// jogador2 is refused twice in all, and can open the menu once jogador1 has switched it to
		// everyone-may-use.
		assertEquals(2, vezes(s, DONO_SO));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cAgora todo mundo pode mexer neste gerador e pegar os itens!"));
		assertTrue(s.contains("[jogador2] §4§l❣§6§lGerador §f§l- §d§lMenu"));
		assertTrue(s.contains("§c          Todo mundo pode mexer         "));
	}

	@Test
	public void combustivelEntraSaiEDeOutroNivelNao() throws Exception {
		String s = rodar(comGrupo("jogador1 /gr c 1 10", "jogador1 /gr c 2 5", "jogador1 use 0 64 0", "jogador1 click 16",
				"jogador1 click 54", "jogador1 click 55", "jogador1 click 16", "jogador1 use 0 64 0", "jogador1 click 16",
				"jogador1 click 3", "jogador1 click 16", "jogador1 use 0 64 0"));
		// A Mk 2 fuel cannot go into these Mk 1 generators; the ten Mk 1 coal go in (x10) and the
		// later clicks take them out again (x0).
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cSó é possivel colocar combustiveis do mesmo nivel! Sinto muito"));
		assertTrue(s.contains("  3: 10 x COAL \"§6§lCombustivel Mk1\""));
		assertTrue(s.contains("§5Combustiveis: §dx10"));
		assertTrue(s.contains("§5Combustiveis: §dx0\n      §5Contém"));
	}

	@Test
	public void combustivelSoEntraOQueOJogadorTem() throws Exception {
		String s = rodar(comGrupo("jogador1 /gr c 1 540", "jogador1 use 0 64 0", "jogador1 click 16", "jogador1 click 54",
				"jogador1 click 55", "jogador1 click 56", "jogador1 click 57", "jogador1 click 58", "jogador1 click 59", "jogador1 click 60",
				"jogador1 click 61", "jogador1 click 62", "jogador1 /gr c 1 10", "jogador1 click 54", "jogador1 inv", "jogador1 use 0 64 0"));
		assertTrue(s.contains("  23: 38 x COAL \"§6§lCombustivel Mk1\""));
		// 540 coal plus 10 given later: the menu must show x550, and the final listing a 38-coal
		// stack in slot 23.
		assertTrue(s.contains("§5Combustiveis: §dx550"));
	}

	@Test
	public void chaveLigaGeraDropsEDesliga() throws Exception {
		String s = rodar(comGrupo("jogador1 /gr c 1 10", "jogador1 use 0 64 0", "jogador1 click 16", "jogador1 click 54",
				"jogador1 /gr f chave", "jogador1 /gr f removedor", "jogador1 use 0 64 0", "entities", "wait 3", "jogador1 hold 1",
				"jogador1 break 0 64 0", "jogador1 hold 0", "jogador1 use 0 64 0", "entities", "jogador1 hold 2", "jogador1 use 0 64 0",
				"jogador1 click 13", "jogador1 inv", "jogador1 hold 0", "jogador1 use 0 64 0", "wait 1", "jogador1 hold 2",
				"jogador1 use 0 64 0"));
		assertTrue(s.contains("[jogador1] §aVamos ligar o gerador!"));
		// The floating emerald with no gravity and no pick-up matches what FlyingItems.spawn sets
		// up; it is gone once the key switches the generator off.
		assertTrue(s.contains("DROPPED_ITEM EMERALD at 0.5 64.8 0.5 (no gravity) (no pick-up)\n1 entities"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cVocê não pode quebrar um gerador ativo!"));
		assertTrue(s.contains("[jogador1] §cDesligando gerador!\n0 entities"));
		// Three seconds on turn 10 fuel into 4 and give 6 drops; after the 6 are collected, one
		// more second gives 2 drops and leaves 2 fuel, so this group yields 2 drops for 2 fuel
		// each second.
		assertTrue(s.contains("§5Drops: §dx6\n      §5Combustiveis: §dx4"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aDrops pegos! Total: §e§l6"));
		assertTrue(s.contains("x EMERALD\n") && s.contains("  2: 6 x EMERALD\n"));
		assertTrue(s.contains("§5Drops: §dx2\n      §5Combustiveis: §dx2"));
	}

	@Test
	public void semCombustivelNaoLigaOuPara() throws Exception {
		String s = rodar("join jogador1", "op jogador1", "jogador1 /gr g Ouro", "jogador1 place 0 64 0", "jogador1 /gr f chave", "jogador1 use 0 64 0",
				"jogador1 /gr c 2 2", "jogador1 hold 1", "jogador1 use 0 64 0", "jogador1 click 16", "jogador1 click 55",
				"jogador1 hold 0", "jogador1 use 0 64 0", "wait 3", "entities", "jogador1 hold 1", "jogador1 use 0 64 0",
				"jogador1 /gr c 2 2", "jogador1 click 16", "jogador1 click 55", "jogador1 hold 0", "jogador1 use 0 64 0", "wait 1",
				"jogador1 hold 1", "jogador1 use 0 64 0");
		// The no-fuel reply comes twice. Two fuel end at x4 drops and x0 fuel with no display item
		// left after the three-second wait; two more fuel and one second give x6 and x1, which
		// fits one fuel and two drops per second.
		assertEquals(2, vezes(s, "[jogador1] " + PREFIXO + "§cEste gerador não tem combustivel mais!"));
		assertTrue(s.contains("\n0 entities"));
		assertTrue(s.contains("§5Drops: §dx4\n      §5Combustiveis: §dx0"));
		assertTrue(s.contains("§5Drops: §dx6\n      §5Combustiveis: §dx1"));
	}

	@Test
	public void atualizarUmGrupoOuTodos() throws Exception {
		String s = rodar(comGrupo("jogador1 use 0 64 0", "jogador1 click 10", "jogador1 click 10", "jogador1 /gr f atualizador 2",
				"jogador1 use 0 64 0", "jogador1 click 10", "jogador1 click 10", "jogador1 click 10", "jogador1 use 0 64 0",
				"jogador1 /gr f geral 2", "jogador1 click 10", "jogador1 click 10", "jogador1 use 0 64 0", "jogador1 click 10",
				"jogador1 click 10", "jogador1 inv"));
		// Without an Atualizador in the first hotbar slot, the upgrade click is refused; after
		// jogador1 gets two Atualizador and two geral items, single and group upgrades succeed up
		// to Mk 3, and no Atualizador is left over.
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cVocê não tem um §lAtualizador §cno 1° slot da HotBar!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aGerador atualizado com sucesso!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aWOW! Você atualizou todos os geradores agrupados!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cGeradores já estão no nivel max!"));
		assertTrue(s.contains("§5Nivel: §dMk 3"));
		assertTrue(s.contains("  1: 1 x EMERALD_BLOCK \"§6§lGerador §a§lEsmeralda Mk 2\""));
		assertFalse(s.contains("x PAPER \"§e§lAtualizador\""));
	}

	@Test
	public void removedorDevolveOGrupo() throws Exception {
		String s = rodar(comGrupo("jogador1 break 0 64 0", "jogador1 /gr f removedor", "jogador1 break 0 64 0", "jogador1 /gr",
				"cash add jogador1 100000", "jogador1 /gr shop", "jogador1 click 11", "jogador1 click 10", "jogador1 inv"));
		// Breaking without the Removedor is refused; with it the whole group comes back and the
		// count drops to 0. The stack of 3 in slot 1 is those two plus one Esmeralda Mk 1 bought
		// in the shop with the added cash.
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§cOs geradores somente podem ser retirados usando a ferramenta §9§lRemovedor §c!"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aGeradores retirados com sucesso busque os em seu inventario!"));
		assertTrue(s.contains("§bAtualmente tem §e§l0 §bgeradores"));
		assertTrue(s.contains("  1: 3 x EMERALD_BLOCK \"§6§lGerador §a§lEsmeralda Mk 1\""));
	}

	@Test
	public void explosaoEPistaoNaoMexemNoGerador() throws Exception {
		String s = rodar(comGrupo("explode 0 64 0", "piston 0 64 0", "explode 5 64 5"));
		// Both explosion events and both piston events that touch the generator are cancelled, 4
		// in all, while the explosion at 5 64 5, away from it, is not.
		assertEquals(4, vezes(s, "Event: cancelled"));
		assertTrue(s.contains("EntityExplodeEvent: not cancelled\nBlockExplodeEvent: not cancelled"));
	}

	@Test
	public void salvaAoPararCarregaAoIniciarEReload() throws Exception {
		// Both runs share this test's temporary folder, so the second server reads what the first
		// saved; the cash table is not dropped between them.
		rodar(comGrupo("jogador1 /gr c 1 10", "jogador1 use 0 64 0", "jogador1 click 16", "jogador1 click 54", "jogador1 /gr f chave",
				"jogador1 use 0 64 0", "wait 2"));
		String s = rodar("join jogador1", "op jogador1", "jogador1 /gr", "jogador1 use 0 64 0", "jogador1 /gr f chave", "jogador1 use 0 64 0",
				"wait 1", "jogador1 /gr reload", "entities", "jogador1 /gr", "wait 1", "jogador1 hold 1", "jogador1 use 0 64 0");
		assertTrue(s.contains("§bAtualmente tem §e§l1 §bgeradores"));
		// Two seconds on in the first run leave 4 drops and 6 fuel; reload stops the generator and
		// removes its display item, and the wait after reload adds nothing, so the final 6 drops
		// and 4 fuel come from the one second before it.
		assertTrue(s.contains("§5Drops: §dx4\n      §5Combustiveis: §dx6\n      §5Contém: §dx2 Gerador(es)"));
		assertTrue(s.contains("[jogador1] " + PREFIXO + "§aO Dono ou algum Admin deu reload nos geradores, então eles foram parados\n0 entities"));
		assertTrue(s.contains("§5Drops: §dx6\n      §5Combustiveis: §dx4"));
	}
}
