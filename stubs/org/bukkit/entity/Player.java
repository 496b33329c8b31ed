// Stand-in for Bukkit's Player (not a real Minecraft player): records and prints what it is sent and given.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();

	public Player(String name, World world, String... permissions) {
		this.name = name;
		this.world = world;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed permissions count; Bukkit also grants defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	// The player stays at spawn; each call gives a fresh copy, as a real server does.
	public Location getLocation() {
		return new Location(0, 64, 0);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		System.out.println(name + " recebe " + effect);
	}
}
