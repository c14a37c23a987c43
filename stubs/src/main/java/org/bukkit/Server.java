// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and feeds it commands and chat from its input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final PrintStream out;

	private Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		start(System.out, System.in, args);
	}

	/** Runs one server: args are NAME [PERMISSION...] for a player, none for the console. */
	public static void start(PrintStream out, InputStream in, String... args) throws Exception {
		Server server = new Server(out);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		CommandSender sender = args.length == 0 ? server.console() : server.player(args[0], Arrays.asList(args).subList(1, args.length));
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line; (line = reader.readLine()) != null;) {
			if (!(sender instanceof Player player) || line.startsWith("/")) {
				String[] words = line.replaceFirst("^/", "").split(" ");
				Command command = plugin.getCommand(words[0]);
				if (command == null) {
					out.println("Unknown command: " + words[0]);
				} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(command.getUsage().replace("<command>", words[0]));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
				for (Listener listener : server.listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Calls every annotated method with the chat event, whatever type it
						// takes, unlike Bukkit, which picks handlers by their event type.
						if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
					}
				}
				out.println("<" + player.getName() + "> " + event.getMessage());
			}
		}
		plugin.onDisable();
	}

	/**
	 * The plug-in argument is ignored in this stub, unlike Bukkit, which ties each listener to its
	 * plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Clears every listener whatever plug-in is passed, unlike Bukkit, which drops only that
	 * plug-in's listeners.
	 */
	public void unregisterAll(JavaPlugin plugin) {
		listeners.clear();
	}

	private CommandSender console() {
		return new CommandSender() {
			public boolean hasPermission(String permission) {
				return true;
			}

			public void sendMessage(String message) {
				out.println(message);
			}
		};
	}

	private Player player(String name, List<String> permissions) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		return new Player() {
			public UUID getUniqueId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public boolean hasPermission(String permission) {
				return permissions.contains(permission);
			}

			public void sendMessage(String message) {
				out.println(message);
			}
		};
	}
}
