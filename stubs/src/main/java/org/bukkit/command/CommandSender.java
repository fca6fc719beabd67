// Stand-in for the Bukkit API (stubs/): who types a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String mensagem);

	String getName();
}
