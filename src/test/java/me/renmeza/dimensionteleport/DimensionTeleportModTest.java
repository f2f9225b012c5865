/*
 * Drives the mod through the stub server's text console: players join, ticks run, and each test
 * checks a player's list line (world, x, y, z, health), blocks in the nether, the data generator's
 * pack count or the config file. Each test uses its own player name, because all of them share the
 * server's player list.
 */
package me.renmeza.dimensionteleport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

class DimensionTeleportModTest {

	/**
	 * Relative to the working directory, matching the config directory that the FabricLoader stub
	 * returns.
	 */
	static final Path CONFIG = Path.of("config", "dimensionteleport.json");
	// The events are static: the tests share one server, so the mod starts once.
	static MinecraftServer server;

	@BeforeAll
	static void start() throws Exception {
		// Clears a file left by an earlier run before the server starts the mod.
		Files.deleteIfExists(CONFIG);
		server = new MinecraftServer();
	}

	// Runs a player's commands and returns its line of the list.
	static String play(String name, String... commands) {
		for (String command : commands) server.execute(command.replace("NAME", name));
		// The trailing space stops one name from matching a longer one; get() throws, and the test
		// fails, if no line matches.
		return server.execute("list").lines().filter(line -> line.startsWith(name + " ")).findFirst().get();
	}

	@Test
	void playerOutsideAfterHundredTicksOfGraceIsPutOnBedrockPlatformReplacingOnlyAir() {
		// Stone set beforehand inside the platform area must survive the platform being built.
		server.method_3847("minecraft:the_nether").method_8501(new class_2338(2, 61, -2), new class_2248("stone").method_9564());
		// After 99 ticks the player is still at spawn; the 100th tick moves them to 0.5 62 0.5.
		assertEquals("put minecraft:overworld 0.0 0.0 0.0 20.0", play("put", "join NAME", "tick 99"));
		assertEquals("put minecraft:the_nether 0.5 62.0 0.5 20.0", play("put", "tick 1"));
		assertEquals("minecraft:bedrock\nstone\nminecraft:air\n", server.execute("block the_nether -2 61 2")
				+ server.execute("block the_nether 2 61 -2") + server.execute("block the_nether 3 61 0"));
	}

	@Test
	void playerOutsideAgainBeforeATickSawThemBackIsKilled() {
		// Health goes from 20 to 0.
		assertEquals("killed minecraft:overworld 0.5 62.0 0.5 0.0", play("killed", "join NAME", "tick 100", "tp NAME overworld", "tick 1"));
	}

	@Test
	void tickInTheNetherResetsTheStrikes() {
		// The tick spent in the nether resets the strikes, so leaving again gets a move back
		// instead of death.
		assertEquals("reset minecraft:the_nether 0.5 62.0 0.5 20.0", play("reset", "join NAME", "tick 101", "tp NAME the_end", "tick 1"));
	}

	@Test
	void dataGeneratorMakesItsPack() throws Exception {
		assertEquals(1, MinecraftServer.generateData());
	}

	@Test
	void configIsWrittenReadBackAndFallsBackOnBadFiles() throws Exception {
		Files.delete(CONFIG);
		assertEquals(61, DimensionTeleportConfig.load().platformY);
		// Changing 61 to 70 in the written file proves load reads it back.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("61,", "70,"));
		assertEquals(70, DimensionTeleportConfig.load().platformY);
		// An empty file, cut-off JSON and a non-numeric value all give 61.
		for (String bad : new String[] {"", "{\"platformY\": ", "{\"teleportY\": x}"}) {
			Files.writeString(CONFIG, bad);
			assertEquals(61, DimensionTeleportConfig.load().platformY);
		}
	}
}
