/* Stand-in for the Bukkit API, not the real one: the game modes that HubCore tells apart. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
