// Stand-in for an economy plugin, the Economy that one registers for Vault (not part of Vault): balances by name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class StandInEconomy implements Economy {
	public final Map<String, Double> balances = new HashMap<>();

	@Override
	public boolean has(String playerName, double amount) {
		return balances.getOrDefault(playerName, 0.0) >= amount;
	}

	@Override
	public void withdrawPlayer(String playerName, double amount) {
		balances.merge(playerName, -amount, Double::sum);
	}
}
