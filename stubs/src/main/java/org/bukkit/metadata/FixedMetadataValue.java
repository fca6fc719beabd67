// Stand-in for the Bukkit API (stubs/): a metadata value set by a plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

	public final JavaPlugin plugin;
	public final Object valor;

	public FixedMetadataValue(JavaPlugin plugin, Object valor) {
		this.plugin = plugin;
		this.valor = valor;
	}
}
