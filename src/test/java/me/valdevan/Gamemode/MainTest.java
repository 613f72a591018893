package me.valdevan.Gamemode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

// Drives the plug-in through the stand-in server's console, as the start does, and reads what it prints.
class MainTest {
	/**
	 * Steve joins with health 5 and food 3, below the maximum of 20, so heal and feed visibly
	 * change him; he holds only the use permission.
	 */
	private static final String STEVE = "join Steve 5 3 playercommands.use";
	/**
	 * Alex holds only the bypass permission, which the bypass test expects to shield him from
	 * being made to chat or kicked.
	 */
	private static final String ALEX = "join Alex 20 20 playercommands.bypass";

	private static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// UTF-8 on both sides keeps the non-ASCII colour codes of ChatColor intact, and autoflush
		// pushes each println into the buffer at once.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		}
		finally {
			// Restoring in finally keeps later tests printing to the real console even if the
			// plug-in throws.
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static int count(String out, String text) {
		// The limit -1 keeps trailing empty pieces, so a match at the very end still counts:
		// "a\nb\n" split on "\n" gives three pieces, which makes two matches.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	void loadsAndUnloads() throws Exception {
		// With no lines, readLine returns null at once, so only enabling and disabling print
		// anything.
		assertEquals("[PlayerCommands] Loaded!\n[PlayerCommands] Unloaded!\n", run());
	}

	@Test
	void gmSetsTheModeFromTheConsoleAndFromAPlayer() throws Exception {
		String[][] modes = {{"c", "CREATIVE", "creative"}, {"s", "SURVIVAL", "survival"}, {"a", "ADVENTURE", "adventure"}, {"sp", "SPECTATOR", "spectator"}};
		for (String[] mode : modes) {
			String out = run(STEVE, "gm " + mode[0] + " Steve", "Steve: gm " + mode[0], "Steve: gm " + mode[0] + " Steve");
			assertEquals(3, count(out, "Steve game mode " + mode[1] + "\n"));
			assertEquals(2, count(out, "[Steve] " + ChatColor.GOLD + "You have been set to " + mode[2] + " mode!\n"));
			// Of the three, one goes to the console for "gm X Steve", and two are Steve's prefixed
			// copies, which the next assertion counts on their own.
			assertEquals(3, count(out, ChatColor.GREEN + "[PlayerCommands] Set gamemode!\n"));
			assertEquals(2, count(out, "[Steve] " + ChatColor.GREEN + "[PlayerCommands] Set gamemode!\n"));
		}
	}

	@Test
	void healRestoresMaxHealth() throws Exception {
		String out = run(STEVE, "heal Steve", "Steve: heal Steve");
		assertEquals(2, count(out, "Steve health 20.0\n"));
		assertEquals(2, count(out, ChatColor.GREEN + "[PlayerCommands] Healed!\n"));
		assertEquals(1, count(out, "[Steve] " + ChatColor.GREEN + "[PlayerCommands] Healed!\n"));
		assertEquals(2, count(out, "[Steve] " + ChatColor.GOLD + "You have been healed!\n"));
		// The server prints "/heal" only when onCommand returns false, so its absence means the
		// command reported success.
		assertFalse(out.contains("/heal\n"));
	}

	@Test
	void feedFillsTheFoodLevel() throws Exception {
		String out = run(STEVE, "feed Steve", "Steve: feed Steve");
		assertEquals(2, count(out, "Steve food 20\n"));
		assertEquals(2, count(out, ChatColor.GREEN + "[PlayerCommands] Fed!\n"));
		assertEquals(1, count(out, "[Steve] " + ChatColor.GREEN + "[PlayerCommands] Fed!\n"));
		assertEquals(2, count(out, "[Steve] " + ChatColor.GOLD + "You have been fed!\n"));
	}

	@Test
	void chatMakesTheTargetSayTheWord() throws Exception {
		String out = run(STEVE, "join Ann 20 20", "chat Steve hello", "Steve: chat Steve hi", "Steve: chat Ann /heal");
		assertTrue(out.contains("<Steve> hello\n<Steve> hi\n"));
		assertTrue(out.contains("[Steve] " + ChatColor.RED + "[PlayerCommands] This player cannot be forced to chat!\n"));
		// No line prefixed with Ann means Ann never ran "/heal" as chat, since Ann holds no
		// permissions and would otherwise have been answered.
		assertFalse(out.contains("[Ann]"));
	}

	@Test
	void kickUsesTheGivenOrTheFixedReason() throws Exception {
		String out = run(STEVE, "join Ann 20 20", "join Bob 20 20", "join Joe 20 20",
				"kick Ann", "kick Bob bye", "Steve: kick Joe", "Steve: kick Steve bye", "heal Steve");
		for (String kick : new String[] {"Ann kicked: You have been kicked from the server!\n", "Bob kicked: bye\n",
				"Joe kicked: You have been kicked from the server!\n", "Steve kicked: bye\n"}) {
			assertTrue(out.contains(kick), kick);
		}
		assertEquals(4, count(out, ChatColor.GREEN + "[PlayerCommands] Kicked!\n"));
		// kickPlayer removes Steve from the server, so the later "heal Steve" finds him offline.
		assertTrue(out.contains("Steve is not online"));
	}

	@Test
	void aPlayerWithoutUseIsRefusedEveryCommand() throws Exception {
		String out = run("join Bob 5 3", "Bob: gm c", "Bob: heal Bob", "Bob: feed Bob", "Bob: chat Bob hi", "Bob: kick Bob");
		// Each of the five lines is refused, even "gm c", which names no target.
		assertEquals(5, count(out, "[Bob] " + ChatColor.RED + "[PlayerCommands] You cannot do this!\n"));
		assertFalse(out.contains("Bob game mode") || out.contains("Bob health") || out.contains("Bob food")
				|| out.contains("<Bob>") || out.contains("Bob kicked"));
	}

	@Test
	void aBypassTargetCannotBeMadeToChatOrKicked() throws Exception {
		String out = run(STEVE, ALEX, "chat Alex hi", "Steve: chat Alex hi", "kick Alex", "kick Alex bye", "Steve: kick Alex", "Steve: kick Alex bye");
		assertEquals(2, count(out, ChatColor.RED + "[PlayerCommands] This player cannot be forced to chat!\n"));
		// Both kick forms are refused once from the console and once from Steve, giving four.
		assertEquals(4, count(out, ChatColor.RED + "[PlayerCommands] This player cannot be kicked!\n"));
		assertFalse(out.contains("<Alex>") || out.contains("Alex kicked"));
	}

	@Test
	void aNameThatIsNotOnlineIsReported() throws Exception {
		String[] commands = {"gm c Bob", "heal Bob", "feed Bob", "chat Bob hi", "kick Bob", "kick Bob bye"};
		for (String command : commands) {
			String out = run(STEVE, command, "Steve: " + command);
			// Each form fails once from the console and once from Steve.
			assertEquals(2, count(out, ChatColor.RED + "[PlayerCommands] Bob is not online\n"), command);
		}
	}

	@Test
	void gmArgumentErrors() throws Exception {
		String out = run(STEVE, "gm", "gm x", "gm x Steve", "gm c", "gm c Steve extra", "Steve: gm x", "Steve: gm x Steve");
		assertTrue(out.contains(ChatColor.RED + "[PlayerCommands] Usage: /gm <mode> <player>\n"));
		// The four are "gm x" and "gm x Steve" from the console plus both of Steve's lines, so an
		// unknown mode is reported ahead of the console's missing player.
		assertEquals(4, count(out, ChatColor.RED + "[PlayerCommands] Unknown argument (gamemode)!\n"));
		assertTrue(out.contains(ChatColor.RED + "[PlayerCommands] This command requires a player from the console!\n"));
		assertTrue(out.contains(ChatColor.RED + "[PlayerCommands] Too many arguments!\n"));
		assertFalse(out.contains("Steve game mode"));
	}
}
