// Stand-in for the Bukkit API: a player on the stand-in server, who sees what they are sent through it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements LivingEntity, CommandSender {

	private final Server server;
	private final String name;
	private final UUID uniqueId;
	private Scoreboard scoreboard;

	public Player(Server server, String name, UUID uniqueId) {
		this.server = server;
		this.name = name;
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("to " + name + ": " + message);
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
