/* Stand-in for the Bukkit API, not the real one: a player dies, with the message the server broadcasts. */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {

	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player, deathMessage);
	}

	public Player getEntity() {
		return getPlayer();
	}

	public void setDeathMessage(String deathMessage) {
		message = deathMessage;
	}
}
