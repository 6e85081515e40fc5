/*
 * Exercises the DeathCounter plug-in end to end by playing typed server lines and checking the
 * text each line prints or the playerData.yml the plug-in writes. Before each test, start builds a
 * fresh server on a temporary folder. A test can call start again to load the plug-in afresh from
 * the same folder, which is how saving across restarts and converting an old config are checked.
 * Replies are compared exactly, colour codes and wording included, so any change to a plug-in
 * message must be matched here.
 */
package me.Selralio.DeathCounter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in from target/classes in the stand-in server, as the server starts it.
class DeathCounterTest {

	/**
	 * A fixed UUID lets tests build the saved path in SAVED; a join without a UUID gets one
	 * derived from the name instead.
	 */
	static final String ALEX = "00000000-0000-0000-0000-00000000000a";
	/**
	 * The trailing dot lets a field be appended, for example SAVED + "PlayerName".
	 */
	static final String SAVED = "PlayerData.PlayerUUID." + ALEX + ".";
	/**
	 * The reply to unknown or missing arguments, with the newline that print adds.
	 */
	static final String USAGE = "§cInvalid Arugments or Command. Use /deathcounter help for help.\n";

	/**
	 * Each test gets its own empty folder, so no test sees another's saved files.
	 */
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new File("target/classes"));
	}

	/**
	 * handle clears its buffer for every line, so each line's output appears once, in the order
	 * played.
	 */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(server.handle(line));
		return out.toString();
	}

	/**
	 * For example, stats("Steve", "Alex", 1, 0) is the line Steve is sent about Alex after one
	 * death and no close calls.
	 */
	static String stats(String to, String name, int deaths, int closeCalls) {
		return "to " + to + ": [" + name + "]§c Deaths: " + deaths + "§f | §6Close Calls: " + closeCalls + "\n";
	}

	/**
	 * Rereads the file on every call, so it shows only what the plug-in has already written to
	 * disk.
	 */
	YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/DeathCounter/playerData.yml"));
	}

	@Test
	void startCreatesTheFileAndJoinSavesNewAndRenamedPlayers() {
		assertTrue(new File(folder, "plugins/DeathCounter/playerData.yml").isFile());
		// The below line prints the score beside the objective's display name; a new player starts
		// at 0.
		assertEquals("Alex: 0 Death(s)\n", run("join Alex " + ALEX, "below Alex"));
		assertEquals("Alex", saved().getString(SAVED + "PlayerName"));
		assertEquals("0", saved().getString(SAVED + "PlayerDeathTypes.TotalDeaths"));
		assertEquals("0", saved().getString(SAVED + "PlayerDeathTypes.PlayerNearDeaths"));
		// Joining again with the same UUID under a new name updates the stored name in place.
		run("join Alexa " + ALEX);
		assertEquals("Alexa", saved().getString(SAVED + "PlayerName"));
	}

	@Test
	void eachDeathCountsShowsBelowTheNameAndIsSaved() {
		run("join Alex " + ALEX, "die Alex");
		// The file already holds 1 after a single death, so each death is saved at once rather
		// than at stop.
		assertEquals(1, saved().getInt(SAVED + "PlayerDeathTypes.TotalDeaths"));
		assertEquals("Alex: 2 Death(s)\n", run("die Alex", "below Alex"));
		assertEquals(2, saved().getInt(SAVED + "PlayerDeathTypes.TotalDeaths"));
	}

	@Test
	void onlyASavingTotemIsACloseCall() {
		run("join Alex " + ALEX, "totem Alex");
		assertEquals(1, saved().getInt(SAVED + "PlayerDeathTypes.PlayerNearDeaths"));
		// A cancelled resurrect event adds nothing, so the close-call count stays at 1.
		assertEquals(stats("Alex", "Alex", 0, 1), run("totem Alex cancelled", "cmd Alex deathcounter me"));
	}

	@Test
	void meAndDeathsShowTheOwnLine() {
		run("join Alex", "die Alex");
		// The label "DeathCounter" still resolves because command lookup lower-cases it, and
		// "deaths" prints the same line as "me".
		assertEquals(stats("Alex", "Alex", 1, 0).repeat(2), run("cmd Alex deathcounter me", "cmd Alex DeathCounter deaths"));
	}

	@Test
	void getShowsAnotherPlayerOrAnswers() {
		run("join Alex", "join Steve", "die Alex");
		// "aLEX" finds Alex because the name match ignores case; an unknown name and a missing
		// name get different replies.
		assertEquals(stats("Steve", "Alex", 1, 0) + "to Steve: §cPlayer could not be found, please try again.\nto Steve: " + USAGE,
				run("cmd Steve deathcounter get aLEX", "cmd Steve deathcounter get Bob", "cmd Steve deathcounter get"));
	}

	@Test
	void helpShowsClearOnlyToOperators() {
		run("join Alex", "join Steve", "op Alex");
		assertTrue(run("cmd Alex deathcounter help").contains("/deathcounter clear all"));
		assertFalse(run("cmd Steve deathcounter help").contains("clear"));
	}

	@Test
	void onlyOperatorsClearDeaths() {
		run("join Alex", "join Steve", "die Alex", "die Steve", "totem Alex", "totem Steve");
		// Refused before the op line, so Alex's counts are still untouched here.
		assertEquals("to Steve: §cTo acces this command, you must be a server opperator.\n", run("cmd Steve deathcounter clear Alex"));
		run("op Steve");
		// The reply repeats the name as typed; clearing resets both of Alex's counts to 0, while
		// Steve keeps 1 and 1.
		assertEquals("to Steve: §cClearing all deaths for alex\nto Steve: §cCould not find anyone named Bob\n" + stats("Steve", "Alex", 0, 0) + stats("Steve", "Steve", 1, 1),
				run("cmd Steve deathcounter clear alex", "cmd Steve deathcounter clear Bob", "cmd Steve deathcounter get Alex", "cmd Steve deathcounter me"));
		run("cmd Steve deathcounter clear all");
		assertEquals(stats("Steve", "Steve", 0, 0), run("cmd Steve deathcounter me"));
	}

	@Test
	void listShowsSevenPlayersAPage() {
		for (int i = 1; i <= 8; i++)
			run("join P" + i);
		String[] first = run("cmd P1 deathcounter list").split("\n");
		// Nine lines: a header, seven players and a footer. The second page then holds the eighth
		// player between header and footer, which is three lines.
		assertEquals(9, first.length);
		assertTrue(first[0].contains("[Server Deaths]") && first[8].endsWith("Page [1]"));
		String[] second = run("cmd P1 deathcounter list 2").split("\n");
		assertEquals(3, second.length);
		assertTrue(second[1].startsWith("to P1: [P") && second[2].endsWith("= Page [2]"));
		// A page that is not a number, an unknown subcommand and no subcommand all give the usage
		// reply.
		assertTrue(run("cmd P1 deathcounter list two").endsWith(USAGE));
		assertEquals("to P1: " + USAGE + "to P1: " + USAGE, run("cmd P1 deathcounter top", "cmd P1 deathcounter"));
	}

	@Test
	void stopSavesAndAStartLoadsTheCountsBack() throws Exception {
		// Two deaths, then a clear, then a totem, so the expected end state is 0 deaths and 1
		// close call.
		run("join Alex " + ALEX, "die Alex", "die Alex", "op Alex", "cmd Alex deathcounter clear Alex", "totem Alex");
		server.stop();
		assertEquals(0, saved().getInt(SAVED + "PlayerDeathTypes.TotalDeaths"));
		// A new server on the same folder, so the counts can only come from the saved file.
		start();
		assertEquals(stats("Alex", "Alex", 0, 1), run("join Alex " + ALEX, "cmd Alex deathcounter me"));
	}

	@Test
	void anOldConfigIsConvertedAtStart() throws Exception {
		File config = new File(folder, "plugins/DeathCounter/config.yml");
		// An entry under data whose key joins the UUID and name with '*', holding 4 deaths.
		Files.writeString(config.toPath(), "data:\n  " + ALEX + "*Alex: 4\n");
		start();
		// Alex never joins, yet is found with the converted 4 deaths and no close calls.
		assertEquals(stats("Steve", "Alex", 4, 0), run("join Steve", "cmd Steve deathcounter get Alex"));
		// After conversion, the data section is gone from config.yml.
		assertFalse(YamlConfiguration.loadConfiguration(config).contains("data"));
	}
}
