// Stand-in for the Bukkit API (stubs/): a plug-in's main class, with its folder plugins/<name>/,
// its config.yml over the defaults in its jar, and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;

/**
 * Holds a plug-in's commands, enabled flag and lazily loaded config; the config methods read the
 * folder and jar that iniciar sets.
 */
public class JavaPlugin {

	public final Map<String, PluginCommand> comandos = new HashMap<>();
	private String nome;
	private File fonte;
	private File pasta;
	private boolean ativo;
	private FileConfiguration config;

	public void iniciar(String nome, File fonte, File pasta) {
		this.nome = nome;
		this.fonte = fonte;
		this.pasta = pasta;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return nome;
	}

	public File getDataFolder() {
		return pasta;
	}

	public boolean isEnabled() {
		return ativo;
	}

	public void setEnabled(boolean ativar) {
		if (ativo == ativar) return;
		ativo = ativar;
		// Errors thrown by onEnable or onDisable are caught and printed here, whereas Bukkit's
		// setEnabled lets them pass to its loader.
		try {
			if (ativar) onEnable();
			else onDisable();
		} catch (Throwable t) {
			System.out.println("Error occurred while " + (ativar ? "enabling " : "disabling ") + nome);
			t.printStackTrace();
		}
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginLoader getPluginLoader() {
		return new PluginLoader();
	}

	public PluginCommand getCommand(String nome) {
		return comandos.get(nome);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(pasta, "config.yml"));
			YamlConfiguration padroes = new YamlConfiguration();
			try (InputStream in = PluginManager.recurso(fonte, "config.yml").openStream()) {
				padroes.carregar(in);
			} catch (IOException e) {
				System.out.println(nome + " has no config.yml of its own");
			}
			config.setDefaults(padroes);
		}
		return config;
	}

	public void saveDefaultConfig() {
		File arquivo = new File(pasta, "config.yml");
		if (arquivo.exists()) return;
		pasta.mkdirs();
		try (InputStream in = PluginManager.recurso(fonte, "config.yml").openStream()) {
			Files.copy(in, arquivo.toPath());
		} catch (IOException e) {
			System.out.println("Could not save config.yml of " + nome + ": " + e);
		}
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> classe) {
		for (JavaPlugin p : Bukkit.getPluginManager().getPlugins()) {
			if (classe.isInstance(p)) return classe.cast(p);
		}
		throw new IllegalArgumentException(classe.getName() + " is not a loaded plug-in");
	}
}
