/*
 * Shows players' death counts below their names: the constructor builds one shared scoreboard with
 * a dummy objective in the below-name slot, and updateScoreBoard writes a player's stored count
 * and assigns that board.
 */
package me.Selralio.DeathCounter.Scoreboard;

import me.Selralio.DeathCounter.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class NametagManager {

    private Main plugin;
    private ScoreboardManager manager;
    private Scoreboard board;
    private Objective objective;

    public NametagManager(Main plugin) {
        this.plugin = plugin;

        manager = Bukkit.getScoreboardManager();
        board = manager.getNewScoreboard();

        objective = board.registerNewObjective("TotalDeaths", "dummy", "Death(s)");
        objective.setDisplaySlot(DisplaySlot.BELOW_NAME);
    }

    public void updateScoreBoard(Player player) {
        Score score = objective.getScore(player.getName());
        // Stats must already be stored under the player's UUID string; scores are keyed by name on
        // the shared board.
        score.setScore(plugin.playerData.get(player.getUniqueId().toString()).getDeaths());
        player.setScoreboard(board);
    }
}
