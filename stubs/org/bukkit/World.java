// Stand-in for Bukkit's World (not a real Minecraft world): records and prints the lightning effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<Location> strikes = new ArrayList<>();

	/**
	 * Returns nothing; Bukkit's returns the LightningStrike.
	 */
	public void strikeLightningEffect(Location location) {
		strikes.add(location);
		System.out.println("Raio em " + location);
	}
}
