package me.mivitro.LcBuff;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.StandInEconomy;

class MainTest {
	@TempDir
	File plugins;
	Server server;
	StandInEconomy economy = new StandInEconomy();
	JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		server = new Server(plugins);
		Bukkit.setServer(server);
		server.getServicesManager().register(Economy.class, economy);
		plugin = server.enablePlugin();
	}

	/**
	 * Seeds the balance under the same name the player joins with, because the economy keys
	 * accounts by name; the player holds only the permissions passed here.
	 */
	Player join(String name, double balance, String... permissions) {
		economy.balances.put(name, balance);
		return server.join(name, permissions);
	}

	@Test
	void enableWritesTheConfigHooksVaultAndRegistersTheListener() {
		assertTrue(new File(plugins, "LcBuff/config.yml").isFile());
		assertSame(economy, Main.econ);
		assertEquals(Collections.singletonList(plugin), HandlerList.getRegisteredListeners(plugin));
	}

	@Test
	void paidBuffChargesAnnouncesStrikesAndGivesTheEnabledEffects() {
		Player player = join("Steve", 2500, "buff.use");
		assertTrue(server.dispatch(player, "/buff"));
		// With the default price of 2000, a start of 2500 leaves 500. The delta of 0 is safe
		// because these sums are exact in double.
		assertEquals(500, economy.balances.get("Steve"), 0);
		assertEquals(Arrays.asList("§6[LcBuff] §eSteve §acomprou o buff!", "§aVocê ativou o buff, aproveite!",
				"§cO preço do buff foi retirado da sua conta."), player.messages);
		assertEquals(6, player.getWorld().strikes.size());
		// Compared as one string, so the order of the effects and each type, duration and
		// amplifier must all match.
		assertEquals("[SPEED 6000 1, FAST_DIGGING 6000 1, INCREASE_DAMAGE 6000 0, HEAL 1 1, JUMP 6000 1, "
				+ "REGENERATION 600 1, DAMAGE_RESISTANCE 6000 0, FIRE_RESISTANCE 6000 0, WATER_BREATHING 6000 0, "
				+ "NIGHT_VISION 6000 0, HEALTH_BOOST 6000 1, ABSORPTION 6000 1, SATURATION 200 0, LUCK 6000 0]",
				player.effects.toString());
	}

	@Test
	void refusalsSendTheirMessageAndChargeNothing() {
		// 1999 is one below the price, which tests the has() boundary; Bob has no buff.use
		// permission.
		Player poor = join("Alex", 1999, "buff.use");
		Player denied = join("Bob", 5000);
		// Without a leading slash this still reaches the plugin, since dispatch strips an optional
		// slash.
		assertTrue(server.dispatch(poor, "buff"));
		assertTrue(server.dispatch(denied, "buff"));
		assertEquals(Collections.singletonList("§cVocê não tem dinheiro suficiente para o buff."), poor.messages);
		assertEquals(Collections.singletonList("§cVocê não tem permissão para usar este comando."), denied.messages);
		assertEquals(1999, economy.balances.get("Alex"), 0);
		assertEquals(5000, economy.balances.get("Bob"), 0);
		// The console is not a Player. The command must still count as handled, and no message is
		// captured.
		assertTrue(plugin.onCommand(Bukkit.getConsoleSender(), new Command("buff"), "buff", new String[0]));
		// Main.econ is static. The next test's enable sets it again, as the first test checks.
		Main.econ = null; // as when no economy provider was found at enable
		Player noEconomy = join("Carl", 5000, "buff.use");
		assertTrue(server.dispatch(noEconomy, "buff"));
		assertEquals(Collections.singletonList("§cNenhum plugin de economia foi encontrado pelo Vault."),
				noEconomy.messages);
	}

	@Test
	void anEditedConfigIsKeptAndReadAndRaiosOffGivesNoStrikes() throws Exception {
		Path config = plugins.toPath().resolve("LcBuff/config.yml");
		// Edits exact text, so the bundled config must contain these strings with \n line endings;
		// otherwise nothing changes and the later assertions fail.
		String edited = new String(Files.readAllBytes(config), UTF_8).replace("Preso: 2000", "Preso: 100")
				.replace("ativar: true\n  repetir", "ativar: false\n  repetir");
		Files.write(config, edited.getBytes(UTF_8));
		// Enables a new instance over the existing file, and dispatch now goes to it. The existing
		// file must not be overwritten, as the next line checks.
		server.enablePlugin();
		assertEquals(edited, new String(Files.readAllBytes(config), UTF_8));
		Player player = join("Steve", 2500, "buff.use");
		assertTrue(server.dispatch(player, "buff"));
		// 2500 minus the edited price of 100.
		assertEquals(2400, economy.balances.get("Steve"), 0);
		assertTrue(player.getWorld().strikes.isEmpty());
	}

	@Test
	void disableLeavesAnotherPluginsListenerRegistered() {
		JavaPlugin other = new JavaPlugin() {
		};
		Listener listener = new Listener() {
		};
		Bukkit.getPluginManager().registerEvents(listener, other);
		plugin.onDisable();
		assertTrue(HandlerList.getRegisteredListeners(plugin).isEmpty());
		// Disabling must drop only this plugin's listeners.
		assertEquals(Collections.singletonList(listener), HandlerList.getRegisteredListeners(other));
	}
}
