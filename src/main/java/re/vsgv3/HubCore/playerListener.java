/*
 * Replaces death messages for kills by another player and turns away banned players on join. Both
 * handlers read their text from the plugin's config. On a banned player's join, the player is
 * kicked with the configured message.
 */
package re.vsgv3.HubCore;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerListener implements Listener {

	Main configGetter;

	public playerListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player dead = e.getEntity();
		Player killer = e.getEntity().getKiller();
		// Deaths without a killing player keep the default message
		if (killer == null) {
			return;
		}
		// Placeholders are filled in two passes, %dead% then %killer%; with dead Alex and killer
		// Steve, "&c%dead% was slain by %killer%" becomes "&cAlex was slain by Steve".
		String builder = configGetter.getConfig().getString("broadcast.playerWasKilled").replace("%dead%", dead.getName());
		String playerKilledPlayer = builder.replace("%killer%", killer.getName());
		e.setDeathMessage(ChatColor.translateAlternateColorCodes('&', playerKilledPlayer));
	}

	@EventHandler
	public void onBannedJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Read on every join, before the ban check.
		String banned = configGetter.getConfig().getString("exempt.playerWasBanned");
		if (p.isBanned()) {
			// Lift the ban briefly so the kick shows the configured message, then restore it
			p.setBanned(false);
			p.kickPlayer(ChatColor.translateAlternateColorCodes('&', banned));
			p.setBanned(true);
		}
	}

}
