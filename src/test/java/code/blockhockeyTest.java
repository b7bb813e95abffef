/*
 * Drives the plug-in end to end through the Server class's console lines and asserts on the text
 * that the server and its players print. Before each test the plugins folder is wiped and the
 * plug-in loaded again, so the defaults are written anew and no file from an earlier test is read.
 * Within one test the server and plug-in persist, so players logged in by one run call are still
 * online in the next. Tests that rewrite the settings files call load again, which makes a new
 * server and plug-in that read them.
 */
package code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Loads the plug-in in a fresh plugins/blockhockey/ as the stand-in server's console does, and
 * plays it through console lines.
 */
public class blockhockeyTest {

	/**
	 * Collects everything the server and the players print; run resets it first, so it only ever
	 * holds what the latest run call printed.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private blockhockey plugin;

	@Before
	public void start() throws Exception {
		// Without this, the settings and team files left by an earlier test would replace the
		// defaults that enable writes.
		delete(new File("plugins"));
		load();
	}

	private void load() throws Exception {
		// A new server on each load starts with no players, blocks or items, and its event
		// handlers come only from the new plug-in.
		server = new Server(new PrintStream(out));
		plugin = (blockhockey) server.load();
	}

	private static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		File[] inside = f.listFiles();
		if (inside != null)
			for (File i : inside)
				delete(i);
		f.delete();
	}

	private static void write(String name, String text) throws IOException {
		// Files.write creates no folders, so the ones above the file are made first.
		new File(name).getParentFile().mkdirs();
		Files.write(Paths.get(name), text.getBytes());
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.console(line);
		return out.toString();
	}

	private String settings() {
		// With the defaults this gives "280 2264 305 1.0 2.0 2.0"; the last three are doubles, so
		// even 4 prints as 4.0.
		return plugin.STICK + " " + plugin.PUCK + " " + plugin.SKATES + " " + plugin.NORMAL + " " + plugin.SPRINTING + " " + plugin.SMASH;
	}

	/** A joined player "a", allowed to start, on ice with skates and the stick. */
	private String onIce(String... lines) {
		// Every player logs in at 0 64 0, so the block of type 79 (ICE in Material) at 0 63 0 lies
		// right below "a". The output of these setup lines is thrown away by the next run call.
		run("login a blockhockey.join blockhockey.start", "a /hockey join", "a boots 305", "a hold 280", "block 0 63 0 79");
		return run(lines);
	}

	@Test
	public void enableWritesAndReadsTheSettings() throws Exception {
		assertEquals("280 2264 305 1.0 2.0 2.0", settings());
		assertTrue(new File("plugins/blockhockey/teams/list.yml").exists());
		assertTrue(run("login a", "a /hockey").contains("[a] ~Commands of blockhockey:~"));
		// Each key sets one value of settings(), in the same order.
		write("plugins/blockhockey/blockhockey.properties", "Stick=1\nPuck=2\nSkates=3\nnormal=4\nsprinting=5\nSmash=6\n");
		load();
		assertEquals("1 2 3 4.0 5.0 6.0", settings());
	}

	@Test
	public void helpShowsTheAdminLinesByPermission() {
		String plain = run("login a", "a /hockey", "a /hockey dance");
		// Three pieces mean the header appeared twice: a bare /hockey and the unknown argument
		// "dance" both show the help.
		assertEquals(3, plain.split("~Commands of blockhockey:~").length);
		assertTrue(plain.contains("[a] /hockey join - Join the game"));
		assertFalse(plain.contains("/hockey start") || plain.contains("/hockey reload"));
		// A line that begins with "/" is sent by the console, which is not a player.
		assertTrue(run("/hockey").contains("Only players can use /hockey"));
		String admin = run("login b blockhockey.admin", "b /hockey");
		assertTrue(admin.contains("[b] /hockey start - Start the game") && admin.contains("[b] /hockey reload - Reloads the config"));
	}

	@Test
	public void joinAndLeave() {
		assertTrue(run("login a", "a /hockey join").contains("[a] You are not allowed to join the game"));
		assertTrue(run("login b blockhockey.join", "b /hockey leave").contains("[b] You are not in the game"));
		String joined = run("b /hockey join", "b /hockey join", "show");
		assertTrue(joined.contains("[b] You are now a part of the team - Use as Stick the item 280"));
		assertTrue(joined.contains("[b] You are already part of the game"));
		assertTrue(joined.contains("b health 20.0 helmet 35:14"));
		assertEquals(1, plugin.players.size());
		String left = run("b /hockey leave", "show");
		assertTrue(left.contains("[b] You left the game") && left.contains("b health 20.0 helmet null"));
		assertTrue(plugin.players.isEmpty());
	}

	@Test
	public void startAndStop() {
		String refused = run("login a", "a /hockey start", "a /hockey stop");
		assertTrue(refused.contains("[a] You are not allowed to start the game") && refused.contains("[a] You are not allowed to stop the game"));
		// "a" holds no permission yet gets the message, so the start notice goes to every online
		// player.
		assertTrue(run("login s blockhockey.start", "s /hockey start").contains("[a] The hockey game starts now!!!"));
		assertTrue(plugin.running);
		assertTrue(run("login t blockhockey.stop", "t /hockey stop").contains("[s] The hockey had been stopped!!!"));
		assertFalse(plugin.running);
	}

	@Test
	public void kick() {
		assertTrue(run("login a", "a /hockey kick b").contains("[a] You are not allowed to kick other players"));
		String refused = run("login k blockhockey.kick", "login b blockhockey.join", "k /hockey kick", "k /hockey kick nobody", "k /hockey kick b");
		assertTrue(refused.contains("[k] Usage /hockey kick <playername>"));
		assertTrue(refused.contains("[k] Can't find player nobody") && refused.contains("[k] b is not part of the game"));
		String kicked = run("login h blockhockey.admin", "b /hockey join", "k /hockey kick b");
		assertTrue(kicked.contains("[k] b was kicked") && kicked.contains("[b] You were kicked out of the game"));
		// Only "h", who holds blockhockey.admin, hears who kicked "b"; "a" has no permissions and
		// hears nothing.
		assertTrue(kicked.contains("[h] b was kicked from the game by k") && !kicked.contains("[a] b was kicked"));
		assertTrue(plugin.players.isEmpty());
	}

	@Test
	public void infoAndReload() throws Exception {
		String info = run("login a", "a /hockey info");
		assertTrue(info.contains("[a] PUCK: 2264") && info.contains("[a] STICK: 280") && info.contains("[a] SKATES: 305"));
		assertTrue(info.contains("[a] Speed normal: 1.0") && info.contains("[a] Speed while sprinting: 2.0") && info.contains("[a] Smash Bonus: 2.0"));
		assertTrue(run("a /hockey reload").contains("[a] You don't have permissions to acces this command"));
		write("plugins/blockhockey/blockhockey.properties", "Stick=1\nPuck=2\nSkates=3\nnormal=4\nsprinting=5\nSmash=6\n");
		plugin.beater.put("x", 1);
		// The game is started first so that the reload has a running game to stop.
		String reloaded = run("login r blockhockey.admin", "r /hockey start", "r /hockey reload");
		assertTrue(reloaded.contains("[a] All hockey games are now stopped!!!") && reloaded.contains("[r] reloaded"));
		assertEquals("1 2 3 4.0 5.0 6.0", settings());
		assertFalse(plugin.running);
		assertTrue(plugin.beater.isEmpty());
	}

	@Test
	public void stickHitsThePucksWithin2BlocksOnIce() {
		// The pucks lie 1 and 3 blocks from "a"; before /hockey start a click moves neither.
		String stopped = onIce("item 2264 1 64 0", "item 2264 3 64 0", "a click", "show");
		assertFalse(stopped.contains("[a] 2.0") || stopped.contains("velocity -0.0,-0.0,2.0"));
		String hit = run("a /hockey start", "a click", "show");
		// At yaw 0 and pitch 0 the view is (-0.0, -0.0, 1.0), so a speed of 2.0 gives the velocity
		// -0.0,-0.0,2.0; the puck 3 blocks away stays at rest.
		assertTrue(hit.contains("[a] 2.0") && hit.contains("item 2264:0 at 1.0 64.0 0.0 velocity -0.0,-0.0,2.0"));
		assertTrue(hit.contains("item 2264:0 at 3.0 64.0 0.0 velocity 0.0,0.0,0.0"));
		assertTrue(run("a sprint true", "a click", "show").contains("[a] 4.0"));
		// The near puck still has 4.0 from the sprinting hit, so a 2.0 here would mean a new hit;
		// at y 65 the block below "a" is air, not the ice at y 63.
		assertFalse(run("a sprint false", "a move 0 65 0 0 0", "a click", "show").contains("velocity -0.0,-0.0,2.0"));
	}

	@Test
	public void theHitPuckCantBePickedUp() {
		String guarded = onIce("a /hockey start", "item 2264 1 64 0", "a click", "a move 1 64 0 0 0", "a pickup", "show");
		// The pickup is cancelled, so the puck stays in the world and is listed as an item.
		assertTrue(guarded.contains("[a] WARNING: Don't try to pickup the Puck") && guarded.contains("item 2264:0"));
		String other = run("item 4 9 64 9", "a move 9 64 9 0 0", "a pickup", "show");
		// An item of another type is picked up into the hand and leaves the world.
		assertTrue(other.contains("hand 4:0") && !other.contains("item 4:0"));
	}

	@Test
	public void droppingWoolHurtsAJoinedPlayer() {
		String dropped = run("login a blockhockey.join", "login b", "a /hockey join", "a hold 35", "a drop", "b hold 35", "b drop", "show");
		// The joined player "a" drops from 20.0 to 17.0 health and keeps a wool helmet.
		assertTrue(dropped.contains("[a] This can really hurt!!!") && dropped.contains("a health 17.0 helmet 35:0 boots null hand 0:0"));
		// Two wool items are dropped at 0 64 0, but only one is listed, and "b", who never joined,
		// keeps full health and no helmet.
		assertTrue(dropped.contains("b health 20.0 helmet null boots null hand 0:0") && dropped.split("item 35:0 at 0.0 64.0 0.0").length == 2);
	}

	@Test
	public void quittingLeavesTheGame() {
		run("login a blockhockey.join", "a /hockey join");
		// Quitting prints nothing, yet the player leaves the game.
		assertEquals("", run("a quit"));
		assertTrue(plugin.players.isEmpty());
	}

	@Test
	public void movingNearItem332PushesIt() {
		// Type 332 is SNOW_BALL in Material; "b", who has not joined, walks within 1 block of it
		// and it stays at rest.
		String notJoined = run("login a blockhockey.join", "login b", "a /hockey join", "item 332 0 64 2", "b move 0 64 1 0 0", "show");
		assertTrue(notJoined.contains("item 332:0 at 0.0 64.0 2.0 velocity 0.0,0.0,0.0"));
		String pushed = run("a move 0 64 1 0 0", "show");
		assertTrue(pushed.contains("[a] shoooooot") && pushed.contains("velocity -0.0,-0.0,2.0"));
		// Sprinting doubles the push to 4.0.
		assertTrue(run("a sprint true", "a move 0 64 1 0 0", "show").contains("velocity -0.0,-0.0,4.0"));
	}

	@Test
	public void teamsAreReadFromTheirFiles() throws Exception {
		// The lines "Blue" and "Red" become the team names; the "#header" line does not.
		write("plugins/blockhockey/teams/list.yml", "#header\nBlue\nRed\n");
		write("plugins/blockhockey/teams/Blue.yml", "ann\nbob\n");
		load();
		assertArrayEquals(new String[] {"ann", "bob"}, plugin.Teams.get("Blue"));
		// Red has no file of its own, so it gets no members, and its file is created.
		assertArrayEquals(new String[0], plugin.Teams.get("Red"));
		assertTrue(new File("plugins/blockhockey/teams/Red.yml").exists());
	}
}
