package me.Selralio.DeathCounter.Events;

import me.Selralio.DeathCounter.Main;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;

public class PlayerResurrectListener implements Listener {

	private Main plugin;

	public PlayerResurrectListener(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Counts only players whose resurrection goes ahead; the entry is expected from the join
	 * listener, and the file is saved straight away.
	 */
	@EventHandler
	public void onEntityResurrectEvent(EntityResurrectEvent e) {
		
		// A cancelled resurrect event means the player was not saved
		if (e.getEntity() instanceof Player && !e.isCancelled()) {
			Player player = (Player) e.getEntity();

			// Gets the playerData of who was resurrected from the hashmap
			PlayerStats playerStats = plugin.playerData.get(player.getUniqueId().toString());

			// Increase near deaths by 1
			playerStats.incrementNearDeaths();
			
			plugin.saveData();
		}
	}
}
