/*
 * Sets up the plugin: on enable it makes sure the data folder and config.yml exist, then attaches
 * the two command executors and registers the chat listener, all sharing this plugin instance and
 * its configuration. Disabling reloads the configuration from disk, writes it back and removes
 * this plugin's listeners. Reload runs disable, then enable, in that order.
 */
package net.pritanor.chatcolorchanger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.pritanor.chatcolorchanger.cmd.CMDChatColor;
import net.pritanor.chatcolorchanger.cmd.CMDReload;
import net.pritanor.chatcolorchanger.event.ChatColorChangerEvents;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatColorChanger extends JavaPlugin {
	
	private final File config = new File(getDataFolder() + "/config.yml");
	
	public void onEnable() {
		
		checkConfig();
		
		//Commands
		this.getCommand("chatcolorreload").setExecutor(new CMDReload(this));
		this.getCommand("chatcolor").setExecutor(new CMDChatColor(this));
		
		//Events
		Bukkit.getPluginManager().registerEvents(new ChatColorChangerEvents(this), this);
		
		getLogger().info("is now Enabled.");
	}
	
	public void onDisable() {
		// Reading the file before saving drops any in-memory changes that were not yet saved, and
		// writes the file's contents back.
		reloadConfig();
		saveConfig();
		// Without this, each reload would register another listener, and every chat message would
		// be handled once per registration.
		HandlerList.unregisterAll(this);
		getLogger().info("is now Disabled.");
	}
	
	public void reload() {
		onDisable();
		onEnable();
	}
	
	public void checkConfig() {
		File dataFolder = getDataFolder();
        if (!dataFolder.exists()) dataFolder.mkdirs();
        // An existing file is left untouched; only a missing one is created and seeded with a
        // stores: line.
        if (!config.exists()) {
            try {
                config.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Checked again because createNewFile may have failed above.
                if (config.exists()) {
                    BufferedWriter writer = new BufferedWriter(new FileWriter(config));
                    writer.write("stores:");
                    writer.newLine();
                    writer.close();
                }
            } catch (IOException e) {e.printStackTrace();}
        }	
	}

}
