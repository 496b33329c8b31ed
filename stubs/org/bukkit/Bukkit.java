// Stand-in for Bukkit's Bukkit class (not the real API): static access to the one stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	/**
	 * Reaches every player, skipping Bukkit's bukkit.broadcast.user check.
	 */
	public static void broadcastMessage(String message) {
		getConsoleSender().sendMessage(message);
		for (Player player : server.getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
