/* Stand-in for the Bukkit API, not the real one: a plugin's config.yml, read and written with
 * snakeyaml. Dotted paths are nested sections, and setting a path below a plain value makes it a
 * section. A default answers until a value is set; options() answers with the configuration itself,
 * and copyDefaults(true) puts the defaults into the saved file. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/**
	 * Bukkit's FileConfiguration is abstract and holds no file; this one reads its own file at
	 * once, and a missing or empty file gives an empty configuration.
	 */
	public FileConfiguration(File file) {
		this.file = file;
		try {
			Map<String, Object> saved = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			values = saved == null ? new LinkedHashMap<>() : saved;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void set(String path, Object value) {
		set(values, path, value);
	}

	public void addDefault(String path, Object value) {
		set(defaults, path, value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/**
	 * Bukkit's class saves only to a File or path passed in; this one rewrites the file it read.
	 */
	public void save() {
		if (copyDefaults) {
			copyDefaults(defaults, "");
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = get(values, path);
		return value != null ? value : get(defaults, path);
	}

	private void copyDefaults(Map<?, ?> section, String prefix) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map<?, ?> child) {
				copyDefaults(child, path + ".");
			} else if (get(values, path) == null) {
				set(values, path, entry.getValue());
			}
		}
	}

	private static Object get(Map<?, ?> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void set(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}
}
