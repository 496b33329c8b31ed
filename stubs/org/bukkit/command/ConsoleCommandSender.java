// Stand-in for Bukkit's ConsoleCommandSender (not the real API): prints to standard output.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
