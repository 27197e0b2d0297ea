/* Stand-in for the Bukkit API, not the real one: the base of a plugin. The server that loads it
 * gives it its plugin.yml name; its config.yml lies in plugins/NAME under the working folder. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private String name;
	private boolean enabled;
	private FileConfiguration config;

	public final void init(String name) {
		this.name = name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(new File("plugins", name), "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public final boolean isEnabled() {
		return enabled;
	}

	/** Enabling calls onEnable, disabling calls onDisable, each once per change. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}
}
