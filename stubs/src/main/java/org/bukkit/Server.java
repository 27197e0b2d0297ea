/* Stand-in for a Minecraft server, not the real one, and its start. It loads the plugin jar named by
 * its argument as a server does, from the jar's plugin.yml, enables the plugin, then plays the
 * console lines read from standard input (see the README) and prints what they led to. At the end
 * of the input it disables the plugin. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> onlinePlayers = new ArrayList<>();
	/** Everyone who ever joined: op, permissions and bans stay with a player who leaves. */
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = message -> System.out.println("[console] " + message);
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		server.commands = (Map<String, Map<String, Object>>) description.get("commands");
		server.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		server.plugin.init((String) description.get("name"));
		server.plugin.setEnabled(true);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			try {
				server.run(line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println("? " + line + ": " + (e.getCause() == null ? e.getMessage() : e.getCause()));
			}
		}
		server.plugin.setEnabled(false);
	}

	private void run(String[] words) throws Exception {
		switch (words[0]) {
			case "join" -> {
				Player player = players.computeIfAbsent(words[1], Player::new);
				for (String flag : Arrays.copyOfRange(words, 2, words.length)) {
					switch (flag) {
						case "op" -> player.setOp(true);
						case "creative" -> player.setGameMode(GameMode.CREATIVE);
						case "banned" -> player.setBanned(true);
						default -> player.grant(flag);
					}
				}
				// A banned player is still put online and the join event still fires, unlike
				// Bukkit, which refuses a banned player at login before any join event; here the
				// plugin's listener does the kicking.
				onlinePlayers.add(player);
				print("join", pluginManager.callEvent(new PlayerJoinEvent(player, words[1] + " joined the game")));
			}
			case "quit" -> {
				Player player = online(words[1]);
				onlinePlayers.remove(player);
				print("quit", pluginManager.callEvent(new PlayerQuitEvent(player, words[1] + " left the game")));
			}
			case "break", "place" -> {
				Player player = online(words[1]);
				Event event = pluginManager.callEvent(words[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player));
				System.out.println(words[0] + " " + words[1] + ": " + (event.isCancelled() ? "cancelled" : "done"));
			}
			case "kill" -> {
				Player victim = online(words[1]);
				victim.setKiller(words.length > 2 ? online(words[2]) : null);
				String message = words[1] + (words.length > 2 ? " was slain by " + words[2] : " died");
				print("death", pluginManager.callEvent(new PlayerDeathEvent(victim, message)));
			}
			default -> command(words);
		}
	}

	private void command(String[] words) throws Exception {
		if (words.length < 2 || !words[1].startsWith("/")) {
			throw new IllegalArgumentException("not a console line");
		}
		CommandSender sender = words[0].equals("console") ? console : online(words[0]);
		String label = words[1].substring(1);
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			List<?> aliases = (List<?>) command.getValue().getOrDefault("aliases", List.of());
			// The command name matches in any case, but an alias matches only exactly as written,
			// unlike Bukkit, whose command map looks names and aliases up in lower case.
			if (command.getKey().equalsIgnoreCase(label) || aliases.contains(label)) {
				if (!plugin.isEnabled()) {
					throw new IllegalStateException("the plugin that owns /" + command.getKey() + " is disabled");
				}
				// The boolean that onCommand returns is dropped, whereas Bukkit sends the usage
				// from plugin.yml to the sender when it is false.
				plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		}
		throw new IllegalArgumentException("plugin.yml names no command /" + label);
	}

	private Player online(String name) {
		for (Player player : onlinePlayers) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	private static void print(String what, Event event) {
		System.out.println(what + ": " + event.getMessage());
	}
}
