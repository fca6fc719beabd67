// Stand-in for the Bukkit API (stubs/): a command by its name.
package org.bukkit.command;

public class Command {

	private final String nome;

	public Command(String nome) {
		this.nome = nome;
	}

	public String getName() {
		return nome;
	}
}
