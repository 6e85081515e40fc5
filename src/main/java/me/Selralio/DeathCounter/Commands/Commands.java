/*
 * Handles the /deathcounter command for players by switching on the first argument. "me" and
 * "deaths" show the sender's own counts, while "get" and "clear" find an entry in
 * plugin.playerData by a case-insensitive name match. "help" prints usage, and "list" pages
 * through every entry seven at a time. Output goes through plugin.utils.broadcastPlayerData, and
 * changes are made on the shared PlayerStats objects that the listeners and Main.saveData also
 * use. Missing or bad arguments surface as exceptions that are caught and turned into the same red
 * usage message.
 */
package me.Selralio.DeathCounter.Commands;

import java.util.Map;

import me.Selralio.DeathCounter.Main;
import me.Selralio.DeathCounter.PlayerStats.PlayerStats;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Bound to the deathcounter command in Main.onEnable; holds the plugin to reach its shared player
 * map and display helpers.
 */
public class Commands implements CommandExecutor {

	Main plugin;

	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the deathCounter label, matched ignoring case, is handled; senders that are not
		// players get no reply, and every path returns true so Bukkit never prints the command's
		// usage text itself.
		if (label.equalsIgnoreCase("deathCounter")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				
				try {
					// With no arguments args[0] throws ArrayIndexOutOfBoundsException, which the
					// outer catch turns into the usage message.
					switch (args[0]) {
						case "me": {
							plugin.utils.broadcastPlayerData(player);
							return true;
						}
						case "deaths": {
							plugin.utils.broadcastPlayerData(player);
							return true;
						}
	
						case "get": {
							// This inner catch covers a missing name, as in "/deathcounter get"
							// alone failing on args[1], and answers with the usage message.
							try {
								boolean foundPlayer = false;
								//Loops through playerdata
								for (Map.Entry<String, PlayerStats> entry : plugin.playerData.entrySet()) {
									//Looks for specified player
									if (entry.getValue().getPlayerName().equalsIgnoreCase(args[1])) {
										// The loop stops at the first case-insensitive name match,
										// so only one entry is shown even if two UUIDs share a
										// stored name.
										foundPlayer = true;
										plugin.utils.broadcastPlayerData(player, (entry.getValue()));
										break;
									}
	
								}
	
								if (!foundPlayer)
									player.sendMessage(ChatColor.RED + "Player could not be found, please try again.");
	
								return true;
							} catch (Exception e) {
								player.sendMessage(ChatColor.RED + "Invalid Arugments or Command. Use /deathcounter help for help.");
								return true;
							}
						}
	
						case "help": {
							// Operators also see the clear commands, which only they may run.
							if (player.isOp()) {
	
								player.sendMessage("======================[Help]======================\n" 
											+ ChatColor.GOLD + "/deathcounter me" + ChatColor.WHITE + " | Displays your total deaths and near deaths.\n"
											+ ChatColor.GOLD + "/deathcounter get <player name>" + ChatColor.WHITE + " | Displays that player's total deaths and near deaths.\n"
											+ ChatColor.GOLD + "/deathcounter list <page number>" + ChatColor.WHITE + " | Displays 7 players per page and all of their deaths and near deaths.\n"
											+ ChatColor.GOLD + "/deathcounter clear <player name>" + ChatColor.WHITE + " | Clears said players total deaths and near deaths.\n"
											+ ChatColor.GOLD + "/deathcounter clear all" + ChatColor.WHITE + " | Clears all player total deaths and near deaths on the server.");
							} else {
								player.sendMessage("======================[Help]======================\n" 
										+ ChatColor.GOLD + "/deathcounter me" + ChatColor.WHITE + " | Displays your total deaths and near deaths.\n"
										+ ChatColor.GOLD + "/deathcounter get <player name>" + ChatColor.WHITE + " | Displays that player's total deaths and near deaths.\n"
										+ ChatColor.GOLD + "/deathcounter list <page number>" + ChatColor.WHITE + " | Displays 7 players per page and all of their deaths and near deaths.\n");
							}
							return true;
						}
	
						case "clear": {
							// For operators a missing second argument throws on args[1] and
							// reaches the outer catch; others get the refusal below.
							if (player.isOp()) {
								//Clears all server deaths
								if (args[1].equals("all")) {
									// "all" is matched case-sensitively, so "ALL" is looked up as
									// a player name. Only the counts change, not the map's keys,
									// so setting values while iterating entrySet leaves the map's
									// structure intact; the zeros reach playerData.yml on the next
									// Main.saveData call.
									player.sendMessage(ChatColor.RED + "Clearing all server deaths.");
									for (Map.Entry<String, PlayerStats> entry : plugin.playerData.entrySet()) {
										plugin.playerData.get(entry.getKey()).setDeaths(0);
										plugin.playerData.get(entry.getKey()).setNearDeaths(0);
									}
									return true;
								}
								boolean foundPlayer = false;
								//Looks for player in playerdata
								for (Map.Entry<String, PlayerStats> entry : plugin.playerData.entrySet()) {
									// The first entry whose stored name matches ignoring case is
									// reset, and the loop then stops.
									if (entry.getValue().getPlayerName().equalsIgnoreCase(args[1])) {
										foundPlayer = true;
										player.sendMessage(ChatColor.RED + "Clearing all deaths for " + args[1]);
										plugin.playerData.get(entry.getKey()).setDeaths(0);
										plugin.playerData.get(entry.getKey()).setNearDeaths(0);
										break;
									}
								}
								if (!foundPlayer)
									player.sendMessage(ChatColor.RED + "Could not find anyone named " + args[1]);
								return true;
							} else {
								player.sendMessage(ChatColor.RED + "To acces this command, you must be a server opperator.");
							}
							return true;
						}
						
						//Lists the players' deaths, 7 per page.
						case "list": {
							player.sendMessage("==================[" + "Server Deaths" + "]==================");
							// Current page of players listed and deaths
							Integer page;
							// A non-numeric page makes parseInt throw, which the outer catch
							// handles; with no page given, page 1 is shown.
							if(args.length > 1 && Integer.parseInt(args[1]) >= 0)
								page = Integer.parseInt(args[1]);
							else 
								page = 1;
	
							// Counter to know the page to print to player
							int count = 1;
	
							String bottomLine = "========================================== Page [" + page + "]";
	
							// A one-digit page gives the base width, and each extra digit drops
							// one leading character. For page 12 the string is one longer, so
							// substring(1) removes one '=' and the footer keeps the same width.
							if (bottomLine.length() != 51) {
								bottomLine = bottomLine.substring(Integer.toString(page).length() - 1, bottomLine.length());
							}
	
							for (Map.Entry<String, PlayerStats> entry : plugin.playerData.entrySet()) {
								// Entries are numbered from 1 in the map's iteration order, so
								// page 2 shows entries 8 through 14 ((2-1)*7 < count <= 14); a
								// HashMap keeps no fixed order, so the grouping is not by name.
								if ((page - 1) * 7 < count && count <= page * 7) {
									plugin.utils.broadcastPlayerData(player, (entry.getValue()));
								}
								count++;
							}
	
							player.sendMessage(bottomLine);
	
							return true;
						}
						
						// Any unrecognised first argument lands here.
						default: {
							player.sendMessage(ChatColor.RED + "Invalid Arugments or Command. Use /deathcounter help for help.");
							return true;
						}
					}
				} catch (Exception e) {
					player.sendMessage(ChatColor.RED + "Invalid Arugments or Command. Use /deathcounter help for help.");
				}

			}
		}
		return true;
	}

}
