/*
 * Formats a player's name, deaths and close calls into one colored chat line and sends it to a
 * given player, either looking the stats up from the plugin's data or using stats passed in.
 */
package me.Selralio.DeathCounter.Utils;

import me.Selralio.DeathCounter.Main;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public final class Utils {

    Main plugin;

    public Utils(Main plugin) {
        this.plugin = plugin;
    }

    public void broadcastPlayerData(Player player) {
        // Stats must already be stored under the player's UUID string.
        PlayerStats playerStats = plugin.playerData.get(player.getUniqueId().toString());

        String name = playerStats.getPlayerName();
        Integer deaths = playerStats.getDeaths();
        Integer nearDeaths = playerStats.getNearDeaths();

        String msg = "[" + name + "]" + ChatColor.RED + " Deaths: " + deaths + ChatColor.WHITE + " | " + ChatColor.GOLD + "Close Calls: " + nearDeaths;

        player.sendMessage(msg);
    }

    /**
     * The stats need not belong to the recipient, so one player can be shown another's totals.
     */
    public void broadcastPlayerData(Player player, PlayerStats playerStats) {
        String name = playerStats.getPlayerName();
        Integer deaths = playerStats.getDeaths();
        Integer nearDeaths = playerStats.getNearDeaths();

        String msg = "[" + name + "]" + ChatColor.RED + " Deaths: " + deaths + ChatColor.WHITE + " | " + ChatColor.GOLD + "Close Calls: " + nearDeaths;

        player.sendMessage(msg);
    }

    public void broadcastServerDeaths(Player player) {
        
    }

}
