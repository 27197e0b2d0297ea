/* Stand-in for the Bukkit API, not the real one: a permission node, which falls to ops unless granted. */
package org.bukkit.permissions;

public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
