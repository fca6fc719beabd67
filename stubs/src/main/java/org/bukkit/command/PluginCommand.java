// Stand-in for the Bukkit API (stubs/): a command of a plug-in's plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String nome, JavaPlugin plugin) {
		super(nome);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getName() + " - plugin is disabled.");
			return;
		}
		try {
			// Unlike Bukkit, a false result from the executor is ignored here, so no usage message
			// is sent.
			if (executor != null) executor.onCommand(sender, this, label, args);
		} catch (Throwable t) {
			System.out.println("An internal error occurred while attempting to perform this command");
			t.printStackTrace();
		}
	}
}
