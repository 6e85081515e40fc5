package me.Selralio.DeathCounter.PlayerStats;

public class PlayerStats {

    private String playerName;
    private Integer deaths;
    private Integer nearDeaths;

    /**
     * Counters start at 0 so the += and -= below never unbox a null Integer.
     */
    public PlayerStats(String name) {
        this.deaths = 0;
        this.nearDeaths = 0;
        playerName = name;
    }

    // Increment deaths
    public void incrementDeaths() {
        deaths += 1;
    }

    // Decrement deaths
    public void decrementDeaths() {
        // Stops at zero, so decrementing never goes negative; the setters accept any value.
        if (deaths != 0) {
            deaths -= 1;
        }
    }

    // Increment near deaths
    public void incrementNearDeaths() {
        nearDeaths += 1;
    }

    // Decrement near deaths
    public void decrementNearDeaths() {
        if (nearDeaths != 0) {
            nearDeaths -= 1;
        }
    }

    // Get user name
    public String getPlayerName() {
        return playerName;
    }

    // Set user name
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    // Get deaths
    public Integer getDeaths() {
        return deaths;
    }

    // Set deaths
    public void setDeaths(Integer deaths) {
        this.deaths = deaths;
    }

    // Get near deaths
    public Integer getNearDeaths() {
        return nearDeaths;
    }

    // Set near deaths
    public void setNearDeaths(Integer nearDeaths) {
        this.nearDeaths = nearDeaths;
    }

}
