// Stand-in of the game server's API, so that the plug-in builds and runs here: not the real server.
// As it stands, a sender is the console: it holds every permission, and its messages print as sent.
package org.bukkit.command;

public class CommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
