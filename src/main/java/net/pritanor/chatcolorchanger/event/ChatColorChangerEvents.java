/*
 * Colors chat by prefixing each message from a permitted player with the ChatColor that matches
 * the code stored for them under players.<uuid>.chat_color, which the chat color command writes.
 * Players without the permission or without a stored code keep their message as it is.
 */
package net.pritanor.chatcolorchanger.event;

import net.pritanor.chatcolorchanger.ChatColorChanger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatColorChangerEvents implements Listener {

	ChatColorChanger ccc;

	public ChatColorChangerEvents(ChatColorChanger ccc) {
		this.ccc = ccc;
	}

	@EventHandler
	public void onPlayerChatEvent(AsyncPlayerChatEvent event) {
		// Permission is checked on every message, so removing it stops the coloring even though
		// the stored code stays in the config.
		if (event.getPlayer().hasPermission("chatcolorchanger.use")) {
			if (ccc.getConfig().contains("players." + event.getPlayer().getUniqueId() + ".chat_color")) {
				String playerMsg = event.getMessage();
				String colorCode = ccc.getConfig().getString("players." + event.getPlayer().getUniqueId() + ".chat_color");
				// The string switch is case-sensitive: a stored value such as "&A", or any code
				// outside &0 to &f, matches no case, and the message is set back unchanged.
				switch (colorCode) {
					case "&0" :
						playerMsg = ChatColor.BLACK + playerMsg;
						break;
					case "&1" :
						playerMsg = ChatColor.DARK_BLUE + playerMsg;
						break;
					case "&2" :
						playerMsg = ChatColor.DARK_GREEN + playerMsg;
						break;
					case "&3" :
						playerMsg = ChatColor.DARK_AQUA + playerMsg;
						break;
					case "&4" :
						playerMsg = ChatColor.DARK_RED + playerMsg;
						break;
					case "&5" :
						playerMsg = ChatColor.DARK_PURPLE + playerMsg;
						break;
					case "&6" :
						playerMsg = ChatColor.GOLD + playerMsg;
						break;
					case "&7" :
						playerMsg = ChatColor.GRAY + playerMsg;
						break;
					case "&8" :
						playerMsg = ChatColor.DARK_GRAY + playerMsg;
						break;
					case "&9" :
						playerMsg = ChatColor.BLUE + playerMsg;
						break;
					case "&a" :
						playerMsg = ChatColor.GREEN + playerMsg;
						break;
					case "&b" :
						playerMsg = ChatColor.AQUA + playerMsg;
						break;
					case "&c" :
						// For example, a stored "&c" and the message "hi" give ChatColor.RED
						// followed by "hi".
						playerMsg = ChatColor.RED + playerMsg;
						break;
					case "&d" :
						playerMsg = ChatColor.LIGHT_PURPLE + playerMsg;
						break;
					case "&e" :
						playerMsg = ChatColor.YELLOW + playerMsg;
						break;
					case "&f" :
						playerMsg = ChatColor.WHITE + playerMsg;
						break;
				}

				event.setMessage(playerMsg);
			}
		}
	}

}
