// Stand-in for the Bukkit API (stubs/): the server's console; its messages are printed as they are.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String mensagem) {
		System.out.println(mensagem);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
