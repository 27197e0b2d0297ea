/* Stand-in for the Bukkit API, not the real one: whoever types a command; on the stand-in server, a player. */
package org.bukkit.command;

public interface CommandSender {
}
