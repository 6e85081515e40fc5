package me.Selralio.DeathCounter.Events;

import me.Selralio.DeathCounter.Main;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	Main plugin;

	public PlayerJoinListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		
		//Checks if the player has never been on the server before
		if (!plugin.playerData.containsKey(player.getUniqueId().toString())) {
			
			//Creates a new playerdata for that player and sets deaths to 0.
			plugin.playerData.put(player.getUniqueId().toString(), new PlayerStats(player.getName()));
			// New players start at zero deaths and near deaths; this entry must exist before the
			// death and resurrect listeners look it up.
			plugin.playerData.get(player.getUniqueId().toString()).setDeaths(0);
			plugin.playerData.get(player.getUniqueId().toString()).setNearDeaths(0);
		} else {
			
			//If the player isn't saved under the correct name, update their name.
			if (!plugin.playerData.get(player.getUniqueId().toString()).getPlayerName().equals(player.getName()))
				plugin.playerData.get(player.getUniqueId().toString()).setPlayerName(player.getName());
		}
		
		//Updates the players scoreboard.
		plugin.manager.updateScoreBoard(player);

		// Saving on every join writes new entries and renamed players at once, so get and clear
		// match the current name.
		plugin.saveData();
	}
}
