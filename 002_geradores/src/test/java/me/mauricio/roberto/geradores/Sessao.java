/*
 * Base for the Geradores tests: each test gets its own server root, the MrCash cash table is
 * dropped before it runs, and rodar starts a server with MrCash's classes from the sibling module
 * listed ahead of Geradores, runs the lines, stops it and returns the console text.
 */
package me.mauricio.roberto.geradores;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs console lines on the stand-in server with MrCash and Geradores loaded, as a real start does. */
public abstract class Sessao {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Before
	public void limparBase() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/mrcash", "mrcash", "mrcash")) {
			c.createStatement().executeUpdate("DROP TABLE IF EXISTS cash");
		}
	}

	protected String rodar(String... linhas) throws Exception {
		PrintStream antes = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(Server.saida(saida));
		try {
			Server s = new Server(pasta.getRoot());
			s.iniciar(Arrays.asList(new File("../001_cash/target/classes"), new File("target/classes")));
			for (String l : linhas) s.executar(l);
			s.parar();
		} finally {
			System.setOut(antes);
		}
		return saida.toString("UTF-8");
	}

	/** Writes plugins/Geradores/config.yml as shipped, with one text replaced. */
	protected void configCom(String antes, String depois) throws Exception {
		File config = new File(pasta.getRoot(), "plugins/Geradores/config.yml");
		config.getParentFile().mkdirs();
		// Call before rodar; if antes does not occur, the shipped file is written unchanged.
		String padrao = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), "UTF-8");
		Files.write(config.toPath(), padrao.replace(antes, depois).getBytes("UTF-8"));
	}

	protected static int vezes(String texto, String parte) {
		// Quoted so that brackets are literal, with limit -1 so that a match at the very end still
		// counts.
		return texto.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
	}
}
