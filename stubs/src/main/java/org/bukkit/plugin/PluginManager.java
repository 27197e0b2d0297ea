/* Stand-in for the Bukkit API, not the real one: records the permissions that plugins add, and
 * hands each event to the @EventHandler methods that take its type, in listeners of enabled plugins. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	private final Set<Permission> permissions = new LinkedHashSet<>();
	private final List<Handler> handlers = new ArrayList<>();

	public void addPermission(Permission permission) {
		permissions.add(permission);
	}

	public Set<Permission> getPermissions() {
		return permissions;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	public <T extends Event> T callEvent(T event) throws ReflectiveOperationException {
		for (Handler handler : handlers) {
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0] == event.getClass()) {
				handler.method.invoke(handler.listener, event);
			}
		}
		return event;
	}
}
