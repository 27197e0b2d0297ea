/*
 * Sets the hub's join and quit messages and limits block breaking and placing. The constructor
 * registers the listener, and each handler then reads its text from the plugin's config. Join and
 * quit templates have %player% replaced by the name and & color codes translated. A break or place
 * goes through only for a player with hc.terra who is in creative mode. Otherwise it is cancelled,
 * and players who are neither op nor hold hc.silent get a config message and a note sound.
 */
package re.vsgv3.HubCore;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class blockListener implements Listener{

	Main configGetter;
	

	/**
	 * Registering in the constructor means creating one instance is enough to receive events; the
	 * plugin is kept so config values are read fresh at each event.
	 */
	public blockListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}

	/**
	 * One sound shared by every denial, played at the player's own location with volume 1 and
	 * pitch 1.
	 */
	Sound s = Sound.BLOCK_NOTE_PLING;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// For example, a template "&e%player% joined" for player Steve becomes "&eSteve joined",
		// and then the &e becomes a real color code.
		String onJoin = configGetter.getConfig().getString("broadcast.onJoin").replace("%player%", p.getName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', onJoin));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String onLeave = configGetter.getConfig().getString("broadcast.onLeave").replace("%player%", p.getName());
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', onLeave));
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Location l = p.getLocation();
		// Without hc.terra every break is cancelled; hc.silent or op only mutes the message and
		// sound, not the cancel.
		if(!p.hasPermission("hc.terra")){
			e.setCancelled(true);
			if(!p.hasPermission("hc.silent") && !p.isOp()){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.onBreak")));
			p.playSound(l, s, 1, 1);
			}
		} else if(p.hasPermission("hc.terra")){
		// Even with hc.terra, breaking is allowed only in creative mode.
		if(!p.getGameMode().equals(GameMode.CREATIVE)) {
			e.setCancelled(true);
			if(!p.hasPermission("hc.silent") && !p.isOp()){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.mustBeInCreative")));
			p.playSound(l, s, 1, 1);
			} 
		} else if(p.getGameMode().equals(GameMode.CREATIVE)) {
			// Explicitly uncancels, overriding a cancel set by any handler that ran earlier for
			// this event.
			e.setCancelled(false);
		}
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Location l = p.getLocation();
		// Same rules as onBreak, with messages.onPlace for players lacking hc.terra.
		if(!p.hasPermission("hc.terra")){
			e.setCancelled(true);
			if(!p.hasPermission("hc.silent") && !p.isOp()){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.onPlace")));
			p.playSound(l, s, 1, 1);
			}
		} else if(p.hasPermission("hc.terra")) {
		if(!p.getGameMode().equals(GameMode.CREATIVE)) {
			e.setCancelled(true);
			if(!p.hasPermission("hc.silent") && !p.isOp()){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.mustBeInCreative")));
			p.playSound(l, s, 1, 1);
			} 
		} else if(p.getGameMode().equals(GameMode.CREATIVE)){
			e.setCancelled(false);
		}
		}
	}
}
