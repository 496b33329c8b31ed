// Stand-in for Bukkit's Server and for a Minecraft server (not the real ones): it enables the plugin that
// plugin.yml names and hands it the commands one player types, one a line on standard input.
// Usage: <player> <balance> [permission...]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.StandInEconomy;

public class Server {
	private final File pluginsFolder;
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player join(String name, String... permissions) {
		Player player = new Player(name, world, permissions);
		players.add(player);
		return player;
	}

	public JavaPlugin enablePlugin() throws ReflectiveOperationException {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	// Gives a typed command to the plugin that declares it; answers whether the plugin handled it.
	public boolean dispatch(Player player, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String name = words[0].toLowerCase();
		Map<?, ?> command = (Map<?, ?>) ((Map<?, ?>) description.get("commands")).get(name);
		if (command == null) {
			player.sendMessage("Unknown command.");
			return false;
		}
		if (plugin.onCommand(player, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			return true;
		}
		// Sends the usage text as written, whereas Bukkit replaces <command> in it with the typed
		// label.
		player.sendMessage((String) command.get("usage"));
		return false;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Bukkit.setServer(server);
		StandInEconomy economy = new StandInEconomy();
		economy.balances.put(args[0], Double.parseDouble(args[1]));
		server.getServicesManager().register(Economy.class, economy);
		Player player = server.join(args[0], Arrays.copyOfRange(args, 2, args.length));
		JavaPlugin plugin = server.enablePlugin();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			server.dispatch(player, line);
		}
		plugin.onDisable();
		System.out.println("Saldo de " + player.getName() + ": " + economy.balances.get(player.getName()));
	}
}
