// Stand-in for Bukkit's PotionEffect (not the real API).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		// Bukkit's own PotionEffect.toString uses a different format.
		return type + " " + duration + " " + amplifier;
	}
}
