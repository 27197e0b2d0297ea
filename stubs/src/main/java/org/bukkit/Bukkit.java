/* Stand-in for the Bukkit API, not the real one: the static door to the running stand-in server. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	/** A copy, so that a plugin may kick players while it walks through them. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.getOnlinePlayers());
	}
}
