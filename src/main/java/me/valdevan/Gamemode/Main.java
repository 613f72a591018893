/*
 * Handles five commands for a Bukkit server (gm, heal, feed, chat and kick) inside one onCommand
 * method. It branches first on the typed alias, then on whether the sender is the console or a
 * player, then on the argument count. Console senders skip the permission check, while players
 * need playercommands.use. Kick and forced chat refuse targets holding playercommands.bypass.
 * Targets are looked up by name among online players, and each outcome is reported to the sender
 * in a colored message prefixed with [PlayerCommands].
 */
package me.valdevan.Gamemode;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and the listener, so the same instance is handed to registerEvents in
 * both roles.
 */
public class Main extends JavaPlugin implements Listener {
 
@Override
public void onEnable() {
	System.out.println("[PlayerCommands] Loaded!");
	// Passes this instance twice: first as the listener whose handlers are registered, then as the
	// owning plugin the registration belongs to.
	Bukkit.getServer().getPluginManager().registerEvents(this, this);
}
@Override
public void onDisable(){
	System.out.println("[PlayerCommands] Unloaded!");
}
@Override
public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
	// Dispatch is on the alias the sender typed, not on cmd.getName(). An alias registered under
	// any other name reaches no branch, and because each check is a separate if, a typed name
	// matching none of them falls through to the end.
	if (alias.equalsIgnoreCase("gm")) {
		// As server
		if (sender instanceof Player == false) {
			// The console has no player of its own, so the usage line marks the player as
			// required.
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /gm <mode> <player>");
			}
			else if (args.length == 1) {
				// A valid mode without a target cannot apply to the console, so the mode is
				// checked here only to choose which error to send.
				if (args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("sp")) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] This command requires a player from the console!");
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Unknown argument (gamemode)!");
				}

			}
			else if (args.length == 2) {
				// The mode is validated before the lookup, so an unknown mode is reported even
				// when the named player is offline. For example, /gm sp Alex sets Alex to
				// SPECTATOR, sends Alex a gold notice and sends the console a green confirmation.
				if (args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("sp")) {
                    
					// A null result means no online player matched, and the else branch reports
					// that using the name as typed.
					Player p2 = Bukkit.getServer().getPlayer(args[1]);
					if (p2 != null) {
						// The four mode checks are separate ifs, but the codes are distinct, so
						// once the combined check has passed exactly one of them runs.
						if (args[0].equalsIgnoreCase("c")) {
							p2.setGameMode(GameMode.CREATIVE);
							p2.sendMessage(ChatColor.GOLD + "You have been set to creative mode!");
						}
						if (args[0].equalsIgnoreCase("s")) {
							p2.setGameMode(GameMode.SURVIVAL);
							p2.sendMessage(ChatColor.GOLD + "You have been set to survival mode!");
						}
						if (args[0].equalsIgnoreCase("a")) {
							p2.setGameMode(GameMode.ADVENTURE);
							p2.sendMessage(ChatColor.GOLD + "You have been set to adventure mode!");
						}
						if (args[0].equalsIgnoreCase("sp")) {
							p2.setGameMode(GameMode.SPECTATOR);
							p2.sendMessage(ChatColor.GOLD + "You have been set to spectator mode!");
						}
						// Sent once, after whichever mode branch ran.
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Set gamemode!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[1] + " is not online");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Unknown argument (gamemode)!");
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Too many arguments!");
			}
		}
		// As player
		else {
			Player p = (Player) sender;
			// The permission is checked only for players, and every gm form needs it, including
			// changing one's own mode.
			if (p.hasPermission("playercommands.use")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /gm <mode> [player]");
				}
				else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("sp")) {
						// With one argument the sender changes their own mode, and only the green
						// confirmation is sent, with no gold notice.
						if (args[0].equalsIgnoreCase("c")) {
							p.setGameMode(GameMode.CREATIVE);
						}
						if (args[0].equalsIgnoreCase("s")) {
							p.setGameMode(GameMode.SURVIVAL);
						}
						if (args[0].equalsIgnoreCase("a")) {
							p.setGameMode(GameMode.ADVENTURE);
						}
						if (args[0].equalsIgnoreCase("sp")) {
							p.setGameMode(GameMode.SPECTATOR);
						}
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Set gamemode!");

					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] Unknown argument (gamemode)!");
					}

				}
				else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("sp")) {
                        
						// Mirrors the console two-argument branch, and the target is not checked
						// for playercommands.bypass, so any online player can be changed.
						Player p2 = Bukkit.getServer().getPlayer(args[1]);
						if (p2 != null) {
							if (args[0].equalsIgnoreCase("c")) {
								p2.setGameMode(GameMode.CREATIVE);
								p2.sendMessage(ChatColor.GOLD + "You have been set to creative mode!");
							}
							if (args[0].equalsIgnoreCase("s")) {
								p2.setGameMode(GameMode.SURVIVAL);
								p2.sendMessage(ChatColor.GOLD + "You have been set to survival mode!");
							}
							if (args[0].equalsIgnoreCase("a")) {
								p2.setGameMode(GameMode.ADVENTURE);
								p2.sendMessage(ChatColor.GOLD + "You have been set to adventure mode!");
							}
							if (args[0].equalsIgnoreCase("sp")) {
								p2.setGameMode(GameMode.SPECTATOR);
								p2.sendMessage(ChatColor.GOLD + "You have been set to spectator mode!");
							}
							sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Set gamemode!");
						}
						else {
							sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[1] + " is not online");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] Unknown argument (gamemode)!");
					}
				}
				else {
					// Three or more arguments are rejected here, whereas heal, feed, chat and kick
					// have no such branch, so for them extra arguments reach no branch and nothing
					// is sent.
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Too many arguments!");
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] You cannot do this!");
			}

		}

	}
	if (alias.equalsIgnoreCase("heal")) {
		// As server
		if (sender instanceof Player == false) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /heal <player>");
			}
			else if (args.length == 1) {
				// Any online player can be healed here, including one holding
				// playercommands.bypass.
				Player p2 = Bukkit.getServer().getPlayer(args[0]);
				if (p2 != null) {
					// Health is set to the target's own current maximum, so a raised or lowered
					// maximum is filled exactly.
					p2.setHealth(p2.getMaxHealth());
					sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Healed!");
					p2.sendMessage(ChatColor.GOLD + "You have been healed!");
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
				}
			}
		}
		// As player
		else {
			// Players heal by naming a target, themselves included; there is no self form without
			// arguments, so zero arguments prints the usage.
			if (sender.hasPermission("playercommands.use")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /heal <player>");
				}
				else if (args.length == 1) {
					Player p2 = Bukkit.getServer().getPlayer(args[0]);
					if (p2 != null) {
						p2.setHealth(p2.getMaxHealth());
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Healed!");
						p2.sendMessage(ChatColor.GOLD + "You have been healed!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
					}
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] You cannot do this!");
			}
		}
	}
	if (alias.equalsIgnoreCase("feed")) {
		// As server
		if (sender instanceof Player == false) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /feed <player>");
			}
			else if (args.length == 1) {
				Player p2 = Bukkit.getServer().getPlayer(args[0]);
				if (p2 != null) {
					// Only the food level changes, and saturation and exhaustion are left as they
					// were.
					p2.setFoodLevel(20);
					sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Fed!");
					p2.sendMessage(ChatColor.GOLD + "You have been fed!");
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
				}
			}
		}
		// As player
		else {
			if (sender.hasPermission("playercommands.use")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /feed <player>");
				}
				else if (args.length == 1) {
					Player p2 = Bukkit.getServer().getPlayer(args[0]);
					if (p2 != null) {
						p2.setFoodLevel(20);
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Fed!");
						p2.sendMessage(ChatColor.GOLD + "You have been fed!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
					}
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] You cannot do this!");
			}
		}
	}
	if (alias.equalsIgnoreCase("chat")) {
		// As server
		if (sender instanceof Player == false) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /chat <player> <message>");
			}
			else if (args.length == 1) {
				// A target named without a message gets the same usage line as no arguments at
				// all.
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /chat <player> <message>");
			}
			else if (args.length == 2) {
				Player p2 = Bukkit.getServer().getPlayer(args[0]);
				if (p2 != null) {
					// Targets holding playercommands.bypass are refused before chat is called.
					if (p2.hasPermission("playercommands.bypass") == false) {
						// The text is sent as if the target had typed it, and only args[1] is
						// used, so the message is the single argument after the player name.
						p2.chat(args[1]);
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be forced to chat!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
				}
			}
		}
		// As player
		else {
			if (sender.hasPermission("playercommands.use")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /chat <player> <message>");
				}
				else if (args.length == 1) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /chat <player> <message>");
				}
				else if (args.length == 2) {
					Player p2 = Bukkit.getServer().getPlayer(args[0]);
					if (p2 != null) {
						// Text starting with / would run as a command of the target, so a player can't
						// force it.
						if (p2.hasPermission("playercommands.bypass") == false && args[1].startsWith("/") == false) {
							p2.chat(args[1]);
						}
						else {
							// The same refusal is sent whether the target holds bypass or the text
							// starts with /, so the sender cannot tell which rule applied.
							sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be forced to chat!");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
					}
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] You cannot do this!");
			}
		}
	}
	if (alias.equalsIgnoreCase("kick")) {
		// As server
		if (sender instanceof Player == false) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /kick <player> [reason]");
			}
			else if (args.length == 1) {
				Player p2 = Bukkit.getServer().getPlayer(args[0]);
				if (p2 != null) {
					if (p2.hasPermission("playercommands.bypass") == false) {
						// With no reason argument, the kicked player sees a fixed message, and the
						// sender is confirmed after kickPlayer returns.
						p2.kickPlayer("You have been kicked from the server!");
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Kicked!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be kicked!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
				}
			}
			else if (args.length == 2) {
				Player p2 = Bukkit.getServer().getPlayer(args[0]);
				if (p2 != null) {
					if (p2.hasPermission("playercommands.bypass") == false) {
						// The reason is args[1] alone; for /kick Alex griefing, Alex sees griefing
						// as the kick message.
						p2.kickPlayer(args[1]);
						sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Kicked!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be kicked!");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
				}
			}
		}
		// As player
		else {
			// Players need playercommands.use, and the branches below repeat the console ones, so
			// bypass still protects targets.
			if (sender.hasPermission("playercommands.use")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "[PlayerCommands] Usage: /kick <player> [reason]");
				}
				else if (args.length == 1) {
					Player p2 = Bukkit.getServer().getPlayer(args[0]);
					if (p2 != null) {
						if (p2.hasPermission("playercommands.bypass") == false) {
							p2.kickPlayer("You have been kicked from the server!");
							sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Kicked!");
						}
						else {
							sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be kicked!");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
					}
				}
				else if (args.length == 2) {
					Player p2 = Bukkit.getServer().getPlayer(args[0]);
					if (p2 != null) {
						if (p2.hasPermission("playercommands.bypass") == false) {
							p2.kickPlayer(args[1]);
							sender.sendMessage(ChatColor.GREEN + "[PlayerCommands] Kicked!");
						}
						else {
							sender.sendMessage(ChatColor.RED + "[PlayerCommands] This player cannot be kicked!");
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "[PlayerCommands] " + args[0] + " is not online");
					}
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "[PlayerCommands] You cannot do this!");
			}
		}
	}
	// The branches send their own usage and error messages, so the server is not asked to add the
	// registered usage text.
	return true;
}
}
