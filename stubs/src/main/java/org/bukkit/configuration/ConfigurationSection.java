// Stand-in for the Bukkit API: a section of a configuration, nested maps addressed by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	// The map holding the path's last key, its sections made on the way when create is set; null when absent.
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			if (create && !(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());
			Object child = section.get(keys[i]);
			section = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return section;
	}

	private static String lastKey(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(lastKey(path));
	}

	/** A null value removes the entry. */
	public void set(String path, Object value) {
		Map<String, Object> section = parent(path, value != null);
		if (value != null)
			section.put(lastKey(path), value);
		else if (section != null)
			section.remove(lastKey(path));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** Only the direct child keys are given; the plug-in asks for no others. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
