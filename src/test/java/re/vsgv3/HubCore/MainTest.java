/*
 * Runs the plugin end to end. Each test feeds console lines to Server.main through a swapped
 * standard input, then checks what the stub server and its players printed, or the config.yml left
 * on disk. freshConfig deletes that file before every test, so each test starts from the plugin's
 * defaults. Tests of persistence call run twice, so the second run reads the file the first one
 * saved when its input ran out.
 */
package re.vsgv3.HubCore;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server on the built plugin (target/classes) and types console lines into it. */
class MainTest {

	/**
	 * The path is relative to the working folder, where the stub JavaPlugin puts
	 * plugins/<plugin.yml name>/config.yml, so it finds the plugin's file only while that name is
	 * HubCore.
	 */
	static final Path CONFIG = Path.of("plugins", "HubCore", "config.yml");

	/**
	 * Server.main returns after disabling the plugin at the end of input, so the result holds
	 * everything from enable to disable; the finally block restores the real streams even when the
	 * server throws.
	 */
	static String run(InputStream console) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(console);
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			Server.main(new String[] {"classes"});
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString(UTF_8);
	}

	static String run(String... lines) throws Exception {
		// The last line has no trailing newline, but BufferedReader still returns it; with no
		// lines the server only enables and then disables the plugin.
		return run(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
	}

	static int count(String text, String part) {
		// The limit of -1 keeps trailing empty pieces, so the pieces always number one more than
		// the matches: "x|y|" split on "|" gives x, y and an empty piece, 3 - 1 = 2. Pattern.quote
		// is needed because the lines searched hold [ and |.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@BeforeEach
	void freshConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	void enableRegistersPermissionsAndWritesEveryDefaultNode() throws Exception {
		run();
		// The stub PluginManager keeps permissions in a LinkedHashSet, so this also fixes the
		// order in which the plugin adds them.
		assertEquals(List.of("hc.terra", "hc.silent", "hc.admin", "hc.kick", "hc.message", "hc.warn"),
				Bukkit.getServer().getPluginManager().getPermissions().stream().map(Permission::getName).toList());
		String saved = Files.readString(CONFIG);
		for (String node : List.of("onBreak:", "onPlace:", "sendMessage:", "getMessage:", "mustBeInCreative:", "noPermission:",
				"onJoin:", "onLeave:", "playerWasKilled:", "playerWasKicked:", "playerWasBanned:", "warnings: 0")) {
			assertTrue(saved.contains(node), node);
		}
	}

	@Test
	void warnCountsAcrossRestartsAndKicksPastThree() throws Exception {
		// The second warn names alex in lower case and still counts as one of Alex's three
		// warnings, and three alone do not kick.
		String out = run("join Steve hc.warn", "join Alex", "Steve /warn Alex spam", "Steve /warn alex spam", "Steve /warn Alex spam");
		assertEquals(3, count(out, "[Alex] §e§lWARNING§8: §cYou have been warned for §6spam\n"));
		assertFalse(out.contains("kicked"));
		// A fresh server reads Alex's count of three from the config saved by the first run, so
		// this fourth warning passes the limit; the kick names Console and the saved count goes
		// back to 0.
		out = run("join Steve hc.warn", "join Alex", "Steve /warn Alex spam");
		assertTrue(out.contains("[Alex] kicked: §cKICKED§8!\n§dAuthor: §eConsole\n§dReason: §eWarn Limit Exceeded\n"));
		assertTrue(Files.readString(CONFIG).contains("Alex: 0"));
	}

	@Test
	void messageGoesToTheTargetThroughTheAlias() throws Exception {
		String out = run("join Steve hc.message", "join Alex", "Steve /msg Alex hello there");
		// The trailing space comes from the message being built word by word, with a space after
		// each word.
		assertTrue(out.contains("[Steve] §aYou §8>> §cAlex: §ahello there \n"));
		assertTrue(out.contains("[Alex] §cSteve §8>> §aYou: §dhello there \n"));
	}

	@Test
	void kickGivesTheReasonOrMisconduct() throws Exception {
		String out = run("join Steve hc.kick", "join Alex", "join Bob", "Steve /kick Alex", "Steve /kick Bob being rude");
		assertTrue(out.contains("[Alex] kicked: §cKICKED§8!\n§dAuthor: §eSteve\n§dReason: §eMisconduct\n"));
		assertTrue(out.contains("[Bob] kicked: §cKICKED§8!\n§dAuthor: §eSteve\n§dReason: §ebeing rude \n"));
	}

	@Test
	void msgnodesShowsPageOneOrTwoOnly() throws Exception {
		String out = run("join Steve hc.admin", "Steve /msgnodes", "Steve /msgnodes 2", "Steve /msgnodes 3");
		assertTrue(out.contains("§dPage 1\n[Steve] §a§lmessages.onBreak"));
		assertTrue(out.contains("§dPage 2\n[Steve] §a§lmessages.sendMessage"));
		assertTrue(out.contains("[Steve] (sound BLOCK_ANVIL_LAND)\n[Steve] §aHubCore §8| §e3 §cis not a page§8!\n"));
	}

	@Test
	void setmessageChangesAKnownNodeAndKeepsItAcrossRestarts() throws Exception {
		String out = run("join Steve hc.admin", "Steve /setmessage broadcast.onJoin &a%player% is here", "Steve /setmessage broadcast.nothing x");
		assertTrue(out.contains("[Steve] §a§lbroadcast.onJoin §dhas been updated§8!\n"));
		assertTrue(out.contains("[Steve] §aHubCore §8| §eUsage: /setmessage <messagenode> <message>\n"));
		// A separate run with no setmessage still shows the new join text, so the change was
		// saved, with &a turned into §a and %player% into the name.
		assertTrue(run("join Bob").contains("join: §aBob is here \n"));
	}

	@Test
	void infoPrintsTheVersionThroughTheAlias() throws Exception {
		assertTrue(run("join Alex", "Alex /information").contains("[Alex] §aHubCore §8| §eVersion §d1.13.2017\n"));
		assertTrue(run("console /info").contains("[console] §aHubCore §8| §cOnly players can use this command§8.\n"));
	}

	@Test
	void hgdisableStopsCommandsAndEvents() throws Exception {
		// After /hgdisable the stub server throws for any command the plugin owns and prints it
		// behind "? ". PluginManager also skips the plugin's listeners, so Bob's join keeps the
		// server's own message.
		String out = run("join Steve hc.admin", "Steve /hgdisable", "Steve /info", "join Bob");
		assertTrue(out.contains("[Steve] §aHubCore §8| §cPlugin disabled§8.\n"));
		assertTrue(out.contains("? Steve /info: the plugin that owns /info is disabled\n"));
		assertTrue(out.contains("join: Bob joined the game\n"));
	}

	@Test
	void joinAndQuitAreBroadcast() throws Exception {
		String out = run("join Steve", "quit Steve");
		assertTrue(out.contains("join: §c§l>> §bSteve §ejoined the game\n"));
		assertTrue(out.contains("quit: §c§l>> §bSteve §eleft the game\n"));
	}

	@Test
	void blocksNeedHcTerraAndCreativeAndHcSilentMutesTheRefusal() throws Exception {
		// Ann has hc.terra and creative, Bo only hc.terra, Cy nothing and Di only hc.silent, so
		// only Ann may edit. The last check shows Di's two events cancelled with no message
		// printed between them.
		String out = run("join Ann creative hc.terra", "join Bo hc.terra", "join Cy", "join Di hc.silent",
				"break Ann", "place Ann", "break Bo", "break Cy", "place Cy", "break Di", "place Di");
		assertTrue(out.contains("break Ann: done\nplace Ann: done\n"));
		assertTrue(out.contains("[Bo] §c§l>> §eYou must be in creative to edit terrain§7!\n[Bo] (sound BLOCK_NOTE_PLING)\nbreak Bo: cancelled\n"));
		assertTrue(out.contains("[Cy] §c§l>> §eYou can§7'§et break that§7!\n[Cy] (sound BLOCK_NOTE_PLING)\nbreak Cy: cancelled\n"));
		assertTrue(out.contains("[Cy] §c§l>> §eYou can§7'§et place that§7!\n[Cy] (sound BLOCK_NOTE_PLING)\nplace Cy: cancelled\n"));
		assertTrue(out.contains("place Cy: cancelled\nbreak Di: cancelled\nplace Di: cancelled\n"));
	}

	@Test
	void onlyAPlayerKilledByAPlayerGetsTheMessage() throws Exception {
		String out = run("join Steve", "join Alex", "kill Alex Steve", "kill Alex");
		assertTrue(out.contains("death: §c§l>> §cAlex §ewas killed by §aSteve\n"));
		assertTrue(out.contains("death: Alex died\n"));
	}

	@Test
	void aBannedPlayerIsKickedOnJoinAndStaysBanned() throws Exception {
		// The stub server keeps every player who ever joined, so Eve's ban from the first join
		// still holds on her plain second join.
		String out = run("join Eve banned", "join Eve", "join Fay");
		assertEquals(2, count(out, "[Eve] kicked: §cBANNED§8!\n§dYou are banned from this server§8.\n"));
		assertFalse(out.contains("[Fay] kicked"));
	}

	@Test
	void disableSavesTheConfigWhenTheServerStops() throws Exception {
		// The server reads this stream only after the last line and before disabling the plugin,
		// so the config is deleted first and can exist afterwards only if onDisable saved it
		// again.
		InputStream deleteAtEnd = new InputStream() {
			@Override
			public int read() throws IOException {
				Files.deleteIfExists(CONFIG);
				return -1;
			}
		};
		run(new SequenceInputStream(new ByteArrayInputStream("join Steve\n".getBytes(UTF_8)), deleteAtEnd));
		assertTrue(Files.exists(CONFIG));
	}

	@Test
	void commandsRefusePlayersWithoutPermission() throws Exception {
		String out = run("join Alex", "Alex /warn Steve spam", "Alex /msg Steve hi", "Alex /kick Steve", "Alex /msgnodes",
				"Alex /setmessage messages.onBreak x", "Alex /hgdisable");
		assertEquals(6, count(out, "[Alex] §c§l>> §cYou don§7'§ct have permission§7!\n[Alex] (sound BLOCK_ANVIL_LAND)\n"));
	}

	@Test
	void wrongUsageShowsTheUsage() throws Exception {
		// Steve is op, so every permission check passes, and each command given too few arguments
		// shows its usage; /msg shows that of /message.
		String out = run("join Steve op", "join Alex", "Steve /warn Alex", "Steve /msg Alex", "Steve /kick", "Steve /setmessage messages.onBreak");
		for (String usage : List.of("/warn <player> <reason>", "/message <player> <message>", "/kick <player> [reason]",
				"/setmessage <messagenode> <message>")) {
			assertTrue(out.contains("[Steve] §aHubCore §8| §eUsage: " + usage + "\n"), usage);
		}
	}

	@Test
	void commandsForAPlayerWhoIsNotOnlineSaySo() throws Exception {
		String out = run("join Steve op", "Steve /warn Alex spam", "Steve /msg Alex hi", "Steve /kick Alex", "Steve /kick Alex rude");
		assertEquals(4, count(out, "[Steve] §aHubCore §8| §eAlex §cis not online!\n[Steve] (sound BLOCK_ANVIL_LAND)\n"));
	}
}
