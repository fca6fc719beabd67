// Stand-in for the Bukkit API (stubs/): disables a plug-in: onDisable, then its listeners are gone.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			Bukkit.getPluginManager().removerOuvintes(plugin);
		}
	}
}
