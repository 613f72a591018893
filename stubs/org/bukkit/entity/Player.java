// Stand-in of the game server's API, so that the plug-in builds and runs here: not the real server.
// Each change to a player prints a line on the console.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;
	private final List<String> permissions;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health;
	private int foodLevel;

	public Player(String name, double health, int foodLevel, List<String> permissions) {
		this.name = name;
		this.health = health;
		this.foodLevel = foodLevel;
		this.permissions = permissions;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		System.out.println(name + " game mode " + mode);
	}

	public void setHealth(double health) {
		this.health = health;
		System.out.println(name + " health " + health);
	}

	/**
	 * This is always 20 in this stub. On a real server the maximum follows the player's health
	 * attribute.
	 */
	public double getMaxHealth() {
		return 20;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		System.out.println(name + " food " + foodLevel);
	}

	// Chat that starts with / is a command that this player types.
	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		}
		else {
			System.out.println("<" + name + "> " + message);
		}
	}

	public void kickPlayer(String reason) {
		System.out.println(name + " kicked: " + reason);
		Bukkit.getServer().quit(name);
	}
}
