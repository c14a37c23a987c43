/*
 * Handles the chat color command. A permitted player passes one code, which is checked against the
 * sixteen entries of colorCodes. If valid, it is saved with the player's name under players.<uuid>
 * in the plugin configuration, where the chat listener reads it. Arguments after the first are
 * ignored.
 */
package net.pritanor.chatcolorchanger.cmd;

import net.pritanor.chatcolorchanger.ChatColorChanger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDChatColor implements CommandExecutor {

	ChatColorChanger ccc;
	/**
	 * Codes &0 to &9 and &a to &f. Matching ignores case, so "&A" is accepted and stored as "&a".
	 */
	String[] colorCodes = new String[] {"&0","&1","&2","&3","&4","&5","&6","&7","&8","&9","&a","&b","&c","&d","&e","&f"};
	
	public CMDChatColor(ChatColorChanger ccc) {
		this.ccc = ccc;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("chatcolorchanger.use")) {
			if (sender instanceof Player) {
				if (args.length >= 1) {
					Player player = (Player) sender;
					if (isColorCode(args[0])) {
						// Stored in lower case so the chat listener's case-sensitive lookup matches
						ccc.getConfig().set("players." + player.getUniqueId() + ".chat_color", args[0].toLowerCase());
						// The name is saved next to the code; the listener itself reads only
						// chat_color.
						ccc.getConfig().set("players." + player.getUniqueId() + ".name", player.getName());
						ccc.saveConfig();
						sender.sendMessage("" + ChatColor.GRAY + ChatColor.ITALIC + "[CONSOLE: You chat color has been changed]");
					} else {
						player.sendMessage(ChatColor.RED + "\"" + args[0] + "\""  + " is not a valid color code.");
					}
					return true;
				} else {
					sender.sendMessage(ChatColor.GRAY + "/chatcolor <colorCode>");
					// Returning false with no argument lets Bukkit also show the command's usage
					// text.
					return false;
				}
			} else {
				// A sender that is not a player falls through to the final return false.
				sender.sendMessage("You must be a player!");
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
			return false;
		}
		return false;
	}
	
	private boolean isColorCode(String code) {
		for (int i = 0; i < colorCodes.length; i++) {
				if (code.equalsIgnoreCase(colorCodes[i])) {
					return true;
				}
		}
		return false;
	}

}
