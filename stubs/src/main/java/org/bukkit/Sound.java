/* Stand-in for the Bukkit API, not the real one: the sounds that HubCore plays. */
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_LAND, BLOCK_NOTE_PLING, ENTITY_ENDERDRAGON_GROWL, ENTITY_EXPERIENCE_ORB_PICKUP
}
