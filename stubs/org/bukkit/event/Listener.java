// Stand-in of the game server's API, so that the plug-in builds and runs here: not the real server.
package org.bukkit.event;

public interface Listener {
}
