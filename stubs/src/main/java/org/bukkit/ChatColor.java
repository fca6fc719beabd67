// Stand-in for the Bukkit API (stubs/): the colours the plug-ins name, as § codes.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4');

	private final char codigo;

	ChatColor(char codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		return "§" + codigo;
	}
}
