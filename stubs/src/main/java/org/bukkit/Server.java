// Stand-in for a Minecraft server, and the Bukkit API's Server: loads one plug-in as a server does and plays lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private static final String LINES = "join NAME [UUID] | die NAME | totem NAME [cancelled] | op NAME | cmd NAME LABEL [ARGS...] | below NAME | stop";

	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final StringBuilder output = new StringBuilder();
	private final JavaPlugin plugin;

	/** Loads the plug-in in the jar or classes folder given, with the server's folder given, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder, File pluginFile) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> commands = new HashMap<>();
		for (Object name : ((Map<Object, Object>) description.getOrDefault("commands", Map.of())).keySet())
			commands.put(name.toString().toLowerCase(), new PluginCommand());
		Bukkit.setServer(this);
		plugin.init(this, new File(folder, "plugins" + File.separator + description.get("name")), commands);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	/**
	 * Operators are kept by name here, so an op line works before the player joins; Bukkit ties
	 * operator status to the player's profile instead.
	 */
	public boolean isOp(String name) {
		return operators.contains(name);
	}

	public void print(String line) {
		output.append(line).append('\n');
	}

	/** Plays one typed line and gives back what it printed. */
	public String handle(String line) {
		output.setLength(0);
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		try {
			if (words[0].equals("join")) {
				UUID uuid = words.length > 2 ? UUID.fromString(words[2]) : UUID.nameUUIDFromBytes(words[1].getBytes(StandardCharsets.UTF_8));
				player = new Player(this, words[1], uuid);
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("op") && words.length == 2) {
				operators.add(words[1]);
			} else if (player == null) {
				print("Unknown line or player not online: " + line + " (lines: " + LINES + ")");
			} else if (words[0].equals("die")) {
				pluginManager.callEvent(new PlayerDeathEvent(player));
			} else if (words[0].equals("totem")) {
				// The cancelled flag comes from the typed line, not from whether the player holds
				// a totem.
				pluginManager.callEvent(new EntityResurrectEvent(player, words.length > 2 && words[2].equals("cancelled")));
			} else if (words[0].equals("cmd")) {
				PluginCommand command = plugin.getCommand(words[2]);
				if (command == null)
					print("Unknown command: /" + words[2]);
				else
					command.execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
			} else if (words[0].equals("below")) {
				// A player here starts with no scoreboard, so below prints nothing until the
				// plug-in sets one; in Bukkit a player starts on the main scoreboard.
				Objective objective = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.BELOW_NAME);
				print(objective == null ? words[1] + ": nothing" : words[1] + ": " + objective.getScore(words[1]).getScore() + " " + objective.getDisplayName());
			} else {
				print("Unknown line: " + line + " (lines: " + LINES + ")");
			}
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			print("Incomplete line or bad UUID: " + line + " (lines: " + LINES + ")");
		}
		return output.toString();
	}

	public void stop() {
		// Only onDisable is called; listeners stay registered, unlike a server that unloads the
		// plug-in.
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-standin.jar PLUGIN_JAR_OR_CLASSES_FOLDER");
			System.exit(2);
		}
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		Server server = new Server(new File("."), new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			if (!line.isBlank())
				out.print(server.handle(line));
		server.stop();
	}
}
