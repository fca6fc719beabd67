/*
 * Runs the MrCash plugin end to end: each test starts a fresh server rooted in a temporary folder,
 * loads the compiled plugin from target/classes, runs console lines, stops the server and searches
 * the captured console text. Balances live in a local MySQL cash table that is dropped before
 * every test, so each run starts with nobody stored. Lines a player receives appear prefixed with
 * the player's name in brackets, while console replies have no prefix, which is how the assertions
 * tell who got a message.
 */
package me.mauricio.roberto.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The MrCash jobs, run as the stand-in server runs them: plugin.yml, onEnable, console lines. */
public class MrCashTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Before
	public void limparBase() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mrcash", "mrcash", "mrcash")) {
			// Dropping the table keeps balances from one test out of the next and makes the plugin
			// create it again on enable; if the database cannot be reached, this throws and the
			// test errors before any server starts.
			c.createStatement().executeUpdate("DROP TABLE IF EXISTS cash");
		}
	}

	/**
	 * The steps run in a fixed order: build the server, let iniciar load and enable the plugin,
	 * run the lines in turn, then parar disables it, which is what prints the closing message the
	 * first test checks.
	 */
	private String rodar(String... linhas) throws Exception {
		PrintStream antes = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(Server.saida(saida));
		try {
			Server s = new Server(pasta.getRoot());
			s.iniciar(Collections.singletonList(new File("target/classes")));
			for (String l : linhas) s.executar(l);
			s.parar();
		} finally {
			// Restored even when a line throws, so later output does not keep landing in this
			// test's buffer.
			System.setOut(antes);
		}
		// Decoded in UTF-8, the charset saida writes, so accented letters and section signs
		// compare correctly.
		return saida.toString("UTF-8");
	}

	private static int vezes(String texto, String parte) {
		// Pattern.quote is needed because messages hold regex characters such as brackets, and
		// limit -1 keeps trailing empty pieces so a match at the very end still counts: text "xax"
		// with part "x" splits into "", "a", "", giving 3 - 1 = 2.
		return texto.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
	}

	@Test
	public void iniciaCriaConfigETabelaEFechaAoParar() throws Exception {
		String s = rodar("join jogador1", "jogador1 /cash");
		assertTrue(new File(pasta.getRoot(), "plugins/MrCash/config.yml").isFile());
		assertTrue(s.contains("Conexão realizada com sucesso!"));
		assertTrue(s.contains("Tabela criada e/ou carregada com sucesso!"));
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §aVocê tem §e0.0 §ade cash."));
		assertTrue(s.contains("Conexão encerrada!"));
	}

	@Test
	public void semConexaoAvisaEDesativa() throws Exception {
		File config = new File(pasta.getRoot(), "plugins/MrCash/config.yml");
		config.getParentFile().mkdirs();
		String padrao = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), "UTF-8");
		// The file exists before start, so the test depends on the plugin keeping an existing
		// config; if the shipped text lacks that exact line, replace changes nothing, the plugin
		// connects and the assertions below fail.
		Files.write(config.toPath(), padrao.replace("dbPass: mrcash", "dbPass: errada").getBytes("UTF-8"));
		String s = rodar("join jogador1", "jogador1 /cash");
		assertTrue(s.contains("O plugin não tem conexão"));
		assertTrue(s.contains("plugin is disabled"));
		assertFalse(s.contains("Você tem"));
	}

	@Test
	public void entrarPoeNaBaseUmaVez() throws Exception {
		// The second join of jogador1 must not store him again, and the 16-letter name, the
		// longest Minecraft allows, must still be stored.
		String s = rodar("join jogador1", "join jogador1", "join jogadorcomnome16");
		assertEquals(1, vezes(s, "Player jogador1 setado na base de dados do Cash"));
		assertTrue(s.contains("Player jogadorcomnome16 setado na base de dados do Cash"));
	}

	@Test
	public void verCash() throws Exception {
		String s = rodar("join jogador1", "join jogador2", "cash set jogador2 7", "jogador1 /cash jogador2", "jogador1 /cash ninguem", "cash");
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §aO jogador §fjogador2 §atem §e7.0 §ade cash."));
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §cEste jogador não está na base de dados."));
		assertTrue(s.contains("\n§c§l❣ §6§lCash §8§l➜ §cApenas jogadores podem usar este comando."));
	}

	@Test
	public void setAddRemover() throws Exception {
		// Only jogador1 gets op, which set and add need; the console does the removal. Balance:
		// 50, plus 15, minus 5, gives 60.0.
		String s = rodar("join jogador1", "op jogador1", "jogador1 /cash set jogador1 50", "jogador1 /cash add jogador1 15",
				"cash remover jogador1 5", "jogador1 /cash");
		assertTrue(s.contains("§aO cash de §fjogador1 §afoi definido para §e50.0§a."));
		assertTrue(s.contains("§aVocê adicionou §e15.0 §ade cash para §fjogador1§a."));
		assertTrue(s.contains("§aVocê removeu §e5.0 §ade cash de §fjogador1§a."));
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §aVocê tem §e60.0 §ade cash."));
	}

	@Test
	public void setAddRemoverRecusados() throws Exception {
		String s = rodar("join jogador1", "join jogador2", "jogador2 /cash set jogador2 5", "jogador2 /cash add jogador2 5",
				"jogador2 /cash remover jogador2 5", "cash set jogador2", "cash add jogador2", "cash remover jogador2",
				"cash add jogador2 muito", "cash set ninguem 5", "jogador2 /cash");
		// Only jogador2's own set, add and remover lack op; the console lines then hit the usage,
		// invalid-number and unknown-player replies, and the final 0.0 shows none of them changed
		// his balance.
		assertEquals(3, vezes(s, "[jogador2] §c§l❣ §6§lCash §8§l➜ §cVocê não tem permissão para isso."));
		assertTrue(s.contains("§cUse: /cash set <jogador> <quantia>"));
		assertTrue(s.contains("§cUse: /cash add <jogador> <quantia>"));
		assertTrue(s.contains("§cUse: /cash remover <jogador> <quantia>"));
		assertTrue(s.contains("§cNúmero inválido."));
		assertTrue(s.contains("§cEste jogador não está na base de dados."));
		assertTrue(s.contains("§aVocê tem §e0.0 §ade cash."));
	}

	@Test
	public void pagar() throws Exception {
		String s = rodar("join jogador1", "join jogador2", "cash set jogador2 50", "jogador2 /cash pagar jogador1 20",
				"jogador1 /cash", "jogador2 /cash");
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §aVocê pagou §e20.0 §ade cash para §fjogador1§a."));
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §aVocê recebeu §e20.0 §ade cash de §fjogador2§a."));
		assertTrue(s.contains("[jogador1] §c§l❣ §6§lCash §8§l➜ §aVocê tem §e20.0 §ade cash."));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §aVocê tem §e30.0 §ade cash."));
	}

	@Test
	public void pagarRecusado() throws Exception {
		String s = rodar("join jogador1", "join jogador2", "cash set jogador2 50", "cash pagar jogador1 1",
				"jogador2 /cash pagar jogador1 0", "jogador2 /cash pagar jogador1 dez", "jogador2 /cash pagar jogador1 999",
				"jogador2 /cash pagar jogador2 1", "jogador2 /cash pagar ninguem 1", "jogador2 /cash pagar", "jogador2 /cash");
		assertTrue(s.contains("\n§c§l❣ §6§lCash §8§l➜ §cApenas jogadores podem usar este comando."));
		// Both 0 and dez are rejected as invalid numbers, so a zero payment counts as invalid
		// rather than as a no-op.
		assertEquals(2, vezes(s, "[jogador2] §c§l❣ §6§lCash §8§l➜ §cNúmero inválido."));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §cVocê não tem cash suficiente."));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §cVocê não pode pagar a si mesmo."));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §cEste jogador não está na base de dados."));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §cUse: /cash pagar <jogador> <quantia>"));
		assertTrue(s.contains("[jogador2] §c§l❣ §6§lCash §8§l➜ §aVocê tem §e50.0 §ade cash."));
	}

	@Test
	public void topDezEAjuda() throws Exception {
		String[] linhas = new String[25];
		// Eleven players j0 to j10 get cash equal to their index, filling slots 0 to 21; slots 22
		// to 24 ask for the top list and then for help from the console and from a player.
		for (int i = 0; i < 11; i++) {
			linhas[2 * i] = "join j" + i;
			linhas[2 * i + 1] = "cash set j" + i + " " + i;
		}
		linhas[22] = "j0 /cash top";
		linhas[23] = "cash ?";
		linhas[24] = "j0 /cash ?";
		String s = rodar(linhas);
		assertTrue(s.contains("[j0] §f1° §9j10: §b10.0\n[j0] §f2° §9j9: §b9.0\n"));
		// Tenth place, j1, is followed by the closing rule, so j0 with 0.0 is left out and the
		// list stops at ten.
		assertTrue(s.contains("[j0] §f10° §9j1: §b1.0\n[j0] =======================\n"));
		assertTrue(s.contains("\n§e/cash pagar <jogador> <quantia> §7- pagar cash a um jogador\n"));
		assertTrue(s.contains("[j0] §e/cash top §7- os dez mais ricos"));
	}
}
