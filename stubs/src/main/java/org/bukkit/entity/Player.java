/* Stand-in for the Bukkit API, not the real one: a player of the stand-in server. Each message,
 * sound and kick the player gets is printed to the console behind the player's name. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> granted = new HashSet<>();
	private boolean op;
	private boolean banned;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Player killer;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Gives the player a node; a node nobody granted falls to ops only, a new Permission's default. */
	public void grant(String node) {
		granted.add(node);
	}

	public boolean hasPermission(String node) {
		return op || granted.contains(node);
	}

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public Location getLocation() {
		return new Location();
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] (sound " + sound + ")");
	}

	/** A kicked player goes offline. */
	public void kickPlayer(String message) {
		System.out.println("[" + name + "] kicked: " + message);
		Bukkit.getServer().getOnlinePlayers().remove(this);
	}
}
