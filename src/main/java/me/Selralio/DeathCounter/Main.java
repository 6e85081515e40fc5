/*
 * Plugin entry point that keeps every player's death and near-death counts in memory, keyed by
 * UUID string, and mirrors them to playerData.yml in the data folder. onEnable builds the
 * scoreboard and display helpers, registers the three listeners and the command executor, then
 * prepares the file. It then moves any old data section from config.yml and loads the saved
 * entries into playerData. The listeners and command change PlayerStats objects in that map, and
 * saveData writes the whole map back after each join, death or resurrection and on disable.
 */
package me.Selralio.DeathCounter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.Selralio.DeathCounter.Commands.Commands;
import me.Selralio.DeathCounter.Events.PlayerDeathListener;
import me.Selralio.DeathCounter.Events.PlayerJoinListener;
import me.Selralio.DeathCounter.Events.PlayerResurrectListener;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;
import me.Selralio.DeathCounter.Scoreboard.NametagManager;
import me.Selralio.DeathCounter.Utils.Utils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Keys are player UUID strings; entries are added on first join or on load and are not removed
	 * in the code shown here.
	 */
	public HashMap<String, PlayerStats> playerData = new HashMap<String, PlayerStats>();

	public NametagManager manager;

	public Utils utils;

	File file;
	FileConfiguration playerInfo;
	
	@Override
	public void onEnable() {
		// The helpers are created before the listeners and command are registered, since their
		// handlers reach them through this instance.
		manager = new NametagManager(this);
		utils = new Utils(this);

		getServer().getPluginManager().registerEvents(new PlayerDeathListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerResurrectListener(this), this);

		getCommand("deathcounter").setExecutor(new Commands(this));
		
		file = new File(getDataFolder() + File.separator + "playerData.yml");
		// When the file does not exist yet, loadConfiguration yields an empty configuration, and
		// the file is then created empty on first start.
		playerInfo = YamlConfiguration.loadConfiguration(file);
		if(!file.exists()) {
			try {
				getDataFolder().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Migration runs before loadData, so converted entries already placed in playerInfo are
		// loaded into playerData during the same start.
		if(getConfig().contains("data")) {
			System.out.println("Config contains data. Converting now...");
			convertConfig();
		}
		
		if(playerInfo.contains("PlayerData"))
			loadData();
		
	}

	@Override
	public void onDisable() {		
		if(!playerData.isEmpty())
			saveData();
	}
	
	/**
	 * Every entry is rewritten on each call, so a single change costs a full write of the file;
	 * paths for UUIDs no longer in the map are left as they are in playerInfo.
	 */
	public void saveData() {
		//Iterates over the game's saved stats
		for (Map.Entry<String, PlayerStats> upperEntry : playerData.entrySet()) {
			//Sets the variables in config with that player's information
			playerInfo.set("PlayerData.PlayerUUID." + upperEntry.getKey() + ".PlayerName", upperEntry.getValue().getPlayerName());
			playerInfo.set("PlayerData.PlayerUUID." + upperEntry.getKey() + ".PlayerDeathTypes.TotalDeaths", upperEntry.getValue().getDeaths());
			playerInfo.set("PlayerData.PlayerUUID." + upperEntry.getKey() + ".PlayerDeathTypes.PlayerNearDeaths", upperEntry.getValue().getNearDeaths());
		}
		
		//Saves the config
		try {
			playerInfo.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void loadData() {
		//Iterates through the data of each player uuid saved in the config
		for(String UUIDKey : playerInfo.getConfigurationSection("PlayerData.PlayerUUID").getKeys(false)) {
			
			//Creates a new class of PlayerStats to store information into
			PlayerStats player = new PlayerStats(playerInfo.getString("PlayerData.PlayerUUID." + UUIDKey + ".PlayerName"));
			// getInt returns 0 for a missing path, so entries converted from the old format, which
			// carry no near-death count, load with 0 near deaths.
			player.setDeaths(playerInfo.getInt("PlayerData.PlayerUUID." + UUIDKey + ".PlayerDeathTypes.TotalDeaths"));
			player.setNearDeaths(playerInfo.getInt("PlayerData.PlayerUUID." + UUIDKey + ".PlayerDeathTypes.PlayerNearDeaths"));
			playerData.put(UUIDKey, player);
		}
		
	}
	
	//Converts the old configuration to be compatible with the new version of the plugin.
	public void convertConfig() {
		// Old keys join UUID and name with '*': "id*Name" splits into UUID "id" (before the first
		// '*') and name "Name" (after it), and the key's int value becomes TotalDeaths.
		for(String key : getConfig().getConfigurationSection("data").getKeys(false)) {
			String name = key.substring(key.indexOf('*') + 1, key.length());
			String UUID = key.substring(0, key.indexOf('*'));
			playerInfo.set("PlayerData.PlayerUUID." + UUID + ".PlayerName", name);
			playerInfo.set("PlayerData.PlayerUUID." + UUID + ".PlayerDeathTypes.TotalDeaths", getConfig().getInt("data." + key));
		}
		
		// Removing the data section and saving config.yml keeps the conversion from running again;
		// the converted values live only in playerInfo until saveData writes playerData.yml.
		getConfig().set("data", null);
		this.saveConfig();
	}

}
