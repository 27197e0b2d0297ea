/* Stand-in for the Bukkit API, not the real one: what the events that HubCore handles share, the
 * player, the message the server shows for it, and whether it was cancelled. */
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {

	private final Player player;
	protected String message;
	private boolean cancelled;

	protected Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
