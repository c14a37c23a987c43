/*
 * Handles the reload command for senders with the admin permission. It calls the plugin's reload,
 * which unregisters listeners, rereads config.yml and attaches the commands and chat listener
 * again.
 */
package net.pritanor.chatcolorchanger.cmd;

import net.pritanor.chatcolorchanger.ChatColorChanger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDReload implements CommandExecutor {
	
	public ChatColorChanger ccc;
	
	public CMDReload(ChatColorChanger ccc) {
		this.ccc = ccc;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		if (sender.hasPermission("chatcolorchanger.admin")) {
			if (cmd.getName().equalsIgnoreCase("chatcolorreload")) {
				sender.sendMessage(ChatColor.GREEN + "ChatColorChanger reloading...");
				// Both messages reach the sender because reload runs to completion within this
				// call.
				ccc.reload();
				sender.sendMessage(ChatColor.GREEN + "ChatColorChanger reloaded!");
				return true;
			}
		}
		// Other paths return false, so Bukkit also sends the command's usage text.
		return false;
	}
}
