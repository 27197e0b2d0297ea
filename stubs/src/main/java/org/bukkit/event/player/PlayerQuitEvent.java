/* Stand-in for the Bukkit API, not the real one: a player quits, with the message the server broadcasts. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player, quitMessage);
	}

	public void setQuitMessage(String quitMessage) {
		message = quitMessage;
	}
}
