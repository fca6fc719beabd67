// Stand-in for a Minecraft server with the Bukkit API (stubs/): it loads the plug-ins, keeps one
// world, the players and an in-memory economy, and takes one console line per action (shared/host.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface that the server software implements; here it is a class that
 * also holds the world, the players, the ops and the economy, and turns console lines into events
 * and commands.
 */
public class Server {

	final ConsoleCommandSender console = new ConsoleCommandSender();
	final Map<String, Player> jogadores = new LinkedHashMap<>();
	final World mundo = new World("world");
	final BukkitScheduler agendador = new BukkitScheduler();
	public final Set<String> ops = new HashSet<>();
	private final File pasta;
	private final PluginManager plugins = new PluginManager();
	private final ServicesManager servicos = new ServicesManager();
	private final Economy economia = new Economy();

	public Server(File pasta) {
		this.pasta = pasta;
		Bukkit.server = this;
		servicos.register(Economy.class, economia);
	}

	public PluginManager getPluginManager() {
		return plugins;
	}

	public ServicesManager getServicesManager() {
		return servicos;
	}

	/** Loads the plug-ins (jars or class folders) and enables them. */
	public void iniciar(List<File> fontes) throws Exception {
		plugins.carregar(fontes, new File(pasta, "plugins"));
		plugins.ativar();
	}

	public void parar() {
		plugins.desativar();
	}

	/** Runs one console line; false on stop. */
	public boolean executar(String linha) {
		int comentario = linha.indexOf('#');
		String[] a = (comentario < 0 ? linha : linha.substring(0, comentario)).trim().split("\\s+");
		if (a[0].isEmpty()) return true;
		Player p = jogadores.get(a[0]);
		if (p != null && a.length > 1) {
			acaoDoJogador(p, a);
			return true;
		}
		switch (a[0]) {
		case "join":
			Player novo = new Player(a[1]);
			jogadores.put(a[1], novo);
			System.out.println(a[1] + " joined the game");
			plugins.callEvent(new PlayerJoinEvent(novo));
			break;
		case "op":
			ops.add(a[1]);
			System.out.println("Made " + a[1] + " a server operator");
			break;
		case "eco":
			economia.depositPlayer(a[1], Double.parseDouble(a[2]));
			System.out.println("eco: " + a[1] + " has " + economia.getBalance(a[1]));
			break;
		case "wait":
			// The real console has no wait; here it advances the stub scheduler by 20 ticks per
			// second given, so wait 3 is 60 ticks.
			agendador.avancar(20 * Long.parseLong(a[1]));
			break;
		case "explode":
			Block b = bloco(a, 1);
			resultado("EntityExplodeEvent", plugins.callEvent(new EntityExplodeEvent(Collections.singletonList(b))), b);
			resultado("BlockExplodeEvent", plugins.callEvent(new BlockExplodeEvent(Collections.singletonList(b))), b);
			break;
		case "piston":
			Block pistao = bloco(a, 1);
			resultado("BlockPistonExtendEvent", plugins.callEvent(new BlockPistonExtendEvent(Collections.singletonList(pistao))), null);
			resultado("BlockPistonRetractEvent", plugins.callEvent(new BlockPistonRetractEvent(Collections.singletonList(pistao))), null);
			break;
		case "entities":
			for (Item i : mundo.entidades) {
				Location l = i.getLocation();
				System.out.println("DROPPED_ITEM " + i.getItemStack().getType() + " at " + l.getX() + " " + l.getY() + " " + l.getZ()
						+ (i.gravidade ? "" : " (no gravity)") + (i.atrasoParaPegar == Integer.MAX_VALUE ? " (no pick-up)" : "")
						+ (i.velocidade.x == 0 && i.velocidade.y == 0 && i.velocidade.z == 0 ? "" : " (moving)"));
			}
			System.out.println(mundo.entidades.size() + " entities");
			break;
		case "stop":
			return false;
		default:
			comando(console, linha.trim());
		}
		return true;
	}

	private void acaoDoJogador(Player p, String[] a) {
		switch (a[1]) {
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "place":
			Block b = bloco(a, 2);
			ItemStack mao = p.getInventory().getItemInMainHand();
			Material antes = b.getType();
			b.setType(mao.getType());
			if (plugins.callEvent(new BlockPlaceEvent(b, p)).isCancelled()) b.setType(antes);
			else mao.setAmount(mao.getAmount() - 1);
			break;
		case "use":
			plugins.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, bloco(a, 2)));
			break;
		case "break":
			Block quebrado = bloco(a, 2);
			if (!plugins.callEvent(new BlockBreakEvent(quebrado, p)).isCancelled()) quebrado.setType(Material.AIR);
			break;
		case "click":
			if (p.getOpenInventory() == null) p.sendMessage("(no open view)");
			else plugins.callEvent(new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(a[2])));
			break;
		case "inv":
			if (p.getOpenInventory() != null) p.mostrar(p.getOpenInventory().getTopInventory());
			p.mostrar(p.getInventory());
			break;
		default:
			comando(p, String.join(" ", Arrays.copyOfRange(a, 1, a.length)).substring(1));
		}
	}

	private void comando(CommandSender sender, String texto) {
		String[] a = texto.split("\\s+");
		PluginCommand c = plugins.comando(a[0]);
		if (c == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else c.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	private Block bloco(String[] a, int i) {
		return mundo.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private static void resultado(String nome, Event e, Block b) {
		if (!e.isCancelled() && b != null) b.setType(Material.AIR);
		System.out.println(nome + (e.isCancelled() ? ": cancelled" : ": not cancelled"));
	}

	/** One line per print, in UTF-8, as the server's console shows the plug-ins' System.out. */
	public static PrintStream saida(OutputStream destino) throws UnsupportedEncodingException {
		return new PrintStream(destino, true, "UTF-8") {
			@Override
			public void print(String s) {
				// Unlike a plain PrintStream, print ends every string with a line separator, and
				// println goes through print, so it still writes exactly one.
				super.print(s + System.lineSeparator());
			}

			@Override
			public void println(String s) {
				print(s);
			}
		};
	}

	/** java org.bukkit.Server <plug-in jar or class folder>...: the console reads standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(saida(new FileOutputStream(FileDescriptor.out)));
		Server server = new Server(new File("."));
		List<File> fontes = new ArrayList<>();
		for (String arg : args) fontes.add(new File(arg));
		server.iniciar(fontes);
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String linha;
		while ((linha = entrada.readLine()) != null && server.executar(linha)) {
		}
		server.parar();
	}
}
