package me.Selralio.DeathCounter.Events;

import me.Selralio.DeathCounter.Main;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

	private Main plugin;

	public PlayerDeathListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e) {
		// Relies on the join listener having added this player's entry; the file is rewritten on
		// every death so the new count is on disk at once.
		Player player = e.getEntity();

		// Gets the playerData of who died from the hashmap
		PlayerStats playerStats = plugin.playerData.get(player.getUniqueId().toString());

		// Increase deaths by 1
		playerStats.incrementDeaths();
		
		//Sets the scoreboard to the player.
		plugin.manager.updateScoreBoard(player);
		
		//Saves configuration.
		plugin.saveData();
	}
}
