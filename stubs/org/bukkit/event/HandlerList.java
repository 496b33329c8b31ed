// Stand-in for Bukkit's HandlerList (not the real API): which plugin registered each listener.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
	private static final Map<Listener, JavaPlugin> registered = new LinkedHashMap<>();

	public static void register(Listener listener, JavaPlugin plugin) {
		registered.put(listener, plugin);
	}

	/**
	 * Returns the listeners themselves, where Bukkit returns RegisteredListener wrappers.
	 */
	public static List<Listener> getRegisteredListeners(JavaPlugin plugin) {
		List<Listener> listeners = new ArrayList<>();
		registered.forEach((listener, owner) -> {
			if (owner == plugin) {
				listeners.add(listener);
			}
		});
		return listeners;
	}

	public static void unregisterAll(Listener listener) {
		registered.remove(listener);
	}
}
