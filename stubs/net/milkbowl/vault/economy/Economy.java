// Stand-in for Vault's Economy (not the real Vault API).
package net.milkbowl.vault.economy;

public interface Economy {
	boolean has(String playerName, double amount);

	/**
	 * Returns nothing, unlike Vault's EconomyResponse.
	 */
	void withdrawPlayer(String playerName, double amount);
}
