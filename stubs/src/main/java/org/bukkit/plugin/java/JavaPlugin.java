// Stand-in for Bukkit's plug-in base class: data folder, commands from plugin.yml, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();
	private final File configFile = new File(getDataFolder(), "config.yml");
	private YamlConfiguration config;

	@SuppressWarnings("unchecked")
	protected JavaPlugin() {
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
	}

	public File getDataFolder() {
		return new File("plugins", (String) description.get("name"));
	}

	public Logger getLogger() {
		return Logger.getLogger((String) description.get("name"));
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Ignores any config.yml inside the jar, where Bukkit adds it as defaults.
	 */
	public void reloadConfig() {
		try {
			config = YamlConfiguration.loadConfiguration(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Throws on a write error, where Bukkit only logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
