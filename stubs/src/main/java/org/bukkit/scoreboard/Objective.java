// Stand-in for the Bukkit API: an objective, holding a score per entry.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

	private final String displayName;
	private final Map<String, Integer> scores = new HashMap<>();
	private DisplaySlot displaySlot;

	public Objective(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	/**
	 * Unlike Bukkit, other objectives keep this slot too, so getObjective returns the first one
	 * registered.
	 */
	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return new Score(scores, entry);
	}
}
