/* Stand-in for the Bukkit API, not the real one: whoever types a command: a player, or the server console. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
