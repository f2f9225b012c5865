// Stand-in for Minecraft's dedicated server, with a console.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
	private final class_3324 playerManager = new class_3324(new ArrayList<>());
	private final Map<String, class_3218> worlds = new HashMap<>();

	public static void main(String[] args) throws Exception {
		if (System.getProperty("fabric-api.datagen") != null) {
			System.out.println("packs made: " + generateData());
			return;
		}
		MinecraftServer server = new MinecraftServer();
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> System.out.print(server.execute(line)));
	}

	public static int generateData() throws Exception {
		FabricDataGenerator generator = new FabricDataGenerator();
		// Only counts createPack calls; nothing is written, unlike Fabric's data generator.
		for (Object entrypoint : entrypoints("fabric-datagen")) ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
		return generator.packs;
	}

	private static List<Object> entrypoints(String kind) throws Exception {
		List<Object> created = new ArrayList<>();
		Reader modJson = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"));
		for (JsonElement name : JsonParser.parseReader(modJson).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
			created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
		}
		return created;
	}

	public MinecraftServer() throws Exception {
		// Block maps start empty, so every unset position reads as air, with no terrain.
		for (String key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) worlds.put(key, new class_3218(key, new HashMap<>()));
		// Each new server runs every main entrypoint again, adding listeners to the static events,
		// unlike Fabric, which initializes mods once per launch.
		for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_3218 method_3847(String key) {
		return worlds.get(key);
	}

	public String execute(String command) {
		String[] words = command.split(" ");
		List<class_3222> players = playerManager.method_14571();
		class_3222 player = players.stream().filter(named -> words.length > 1 && named.name.equals(words[1])).findFirst().orElse(null);
		switch (words[0]) {
			case "join" -> {
				class_3222 joined = new class_3222(words[1], worlds.get(class_1937.field_25179));
				players.add(joined);
				ServerPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(new class_3244(joined), null, this));
			}
			case "leave" -> players.remove(player);
			case "tp" -> player.method_48105(worlds.get("minecraft:" + words[2]), player.x, player.y, player.z,
					EnumSet.noneOf(class_2709.class), player.method_36454(), player.method_36455(), false);
			case "tick" -> {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
			}
			case "list" -> {
				return players.stream().map(listed -> listed + "\n").reduce("", String::concat);
			}
			case "block" -> {
				return worlds.get("minecraft:" + words[1]).method_8320(new class_2338(Integer.parseInt(words[2]),
						Integer.parseInt(words[3]), Integer.parseInt(words[4]))).block().id() + "\n";
			}
		}
		return "";
	}
}
