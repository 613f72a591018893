// Stand-in of the game server, so that the plug-in builds and runs here: not the real server.
// Its console loads the plug-in that plugin.yml names and reads one line at a time:
//   join NAME HEALTH FOOD [PERMISSION ...]   a player joins, in survival mode
//   NAME: COMMAND [ARG ...]                  that online player types /COMMAND
//   COMMAND [ARG ...]                        the console, which holds every permission, types it
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private Map<String, Object> commands;
	private JavaPlugin plugin;

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void quit(String name) {
		players.remove(name);
	}

	// Hands a typed command to the plug-in. A command that it reports as failed gets its usage, which is
	// "/NAME" as plugin.yml sets none.
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		if (commands.containsKey(words[0].toLowerCase())) {
			if (!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("/" + words[0].toLowerCase());
			}
		}
		else {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// Enables the plug-in, hands it each command of the console, and disables it when the input ends.
	@SuppressWarnings("unchecked")
	public static void run(BufferedReader console) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		server.commands = (Map<String, Object>) description.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		for (String line; (line = console.readLine()) != null;) {
			if (line.isBlank()) {
				continue;
			}
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join")) {
				// The fifth word onward are permissions. A join line with fewer than four words
				// throws.
				List<String> permissions = List.of(Arrays.copyOfRange(words, 4, words.length));
				server.players.put(words[1], new Player(words[1], Double.parseDouble(words[2]), Integer.parseInt(words[3]), permissions));
				continue;
			}
			CommandSender sender = new CommandSender();
			// A line that is only "NAME:", or names no online player, goes to the console as
			// typed.
			Player player = server.getPlayer(words[0].substring(0, words[0].length() - 1));
			if (words[0].endsWith(":") && player != null && words.length > 1) {
				sender = player;
				words = Arrays.copyOfRange(words, 1, words.length);
			}
			server.dispatchCommand(sender, String.join(" ", words));
		}
		server.plugin.onDisable();
	}
}
