// Stand-in of the game server's API, so that the plug-in builds and runs here: not the real server.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// This stand-in fires no events, so there is nothing to register a listener for.
	}
}
