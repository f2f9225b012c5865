/*
 * Keeps online players inside the world keyed by class_1937.field_25180. On join, each player gets
 * a 100-tick grace entry and a zero strike count. At the end of every server tick, grace entries
 * count down and players no longer found are dropped; every player out of grace is then checked. A
 * first strike outside that world builds a 5x5 platform there and moves the player to the
 * configured spot, later strikes call method_64397 with Float.MAX_VALUE, and being back resets the
 * count.
 */
package me.renmeza.dimensionteleport;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class DimensionTeleportMod implements ModInitializer {

	/**
	 * Loaded once when the instance is built, so file edits apply only to a new instance.
	 */
	private final DimensionTeleportConfig config = DimensionTeleportConfig.load();
	private final Map<UUID, Integer> graceTicks = new HashMap<>(); // how long each player gets before we start enforcing
	private final Map<UUID, Integer> violations = new HashMap<>(); // number of times each player has left the nether

	@Override
	public void onInitialize() {
		// Joining players get a short grace period before enforcement starts
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			net.minecraft.class_3222 player = handler.method_32311();
			UUID uuid = player.method_5667();
			// Rejoining overwrites any earlier entries, so grace and strikes restart on every
			// login.
			graceTicks.put(uuid, 100);
			violations.put(uuid, 0);
		});

		ServerTickEvents.END_SERVER_TICK.register(this::tick);
	}

	private void tick(MinecraftServer server) {
		// Removal goes through the iterator, since removing from the map during the loop would
		// throw ConcurrentModificationException.
		Iterator<Map.Entry<UUID, Integer>> it = graceTicks.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, Integer> entry = it.next();
			net.minecraft.class_3222 player = server.method_3760().method_14602(entry.getKey());
			if (player == null) {
				// Player left the server, clean up
				it.remove();
				violations.remove(entry.getKey());
				continue;
			}
			// Join sets 100, so the first tick stores 99 and the hundredth tick removes the entry,
			// making enforcement start in that same tick.
			int ticks = entry.getValue() - 1;
			if (ticks <= 0) {
				it.remove();
			} else {
				entry.setValue(ticks);
			}
		}

		for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
			UUID uuid = player.method_5667();
			if (graceTicks.containsKey(uuid)) continue;

			net.minecraft.class_3218 world = player.method_51469();
			if (world.method_27983() != net.minecraft.class_1937.field_25180) {
				// The count grows per tick spent outside, not per departure, so a player still
				// outside on the next tick gets count 2 and the else branch.
				int count = violations.getOrDefault(uuid, 0) + 1;
				violations.put(uuid, count);

				if (count == 1) {
					net.minecraft.class_3218 nether = server.method_3847(net.minecraft.class_1937.field_25180);
					// If the world is unavailable nothing moves, but the count stays 1, so the
					// next tick takes the method_64397 branch.
					if (nether != null) {
						generatePlatform(nether);
						// The platform is built first so it exists on arrival; teleport and
						// platform coordinates are separate config values.
						player.method_48105(
								nether,
								config.teleportX, config.teleportY, config.teleportZ,
								EnumSet.noneOf(net.minecraft.class_2709.class),
								player.method_36454(), player.method_36455(),
								false
						);
					}
				} else {
					net.minecraft.class_1282 source = player.method_48923().method_48795(net.minecraft.class_8111.field_42347);
					player.method_64397(world, source, Float.MAX_VALUE);
				}
			} else {
				// Reset the strike count when they're back where they should be
				violations.put(uuid, 0);
			}
		}
	}

	// Fill the air blocks of a 5x5 area at the configured coordinates with bedrock
	private void generatePlatform(net.minecraft.class_3218 world) {
		int centerX = config.platformX;
		int centerY = config.platformY;
		int centerZ = config.platformZ;

		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				net.minecraft.class_2338 pos = new net.minecraft.class_2338(centerX + x, centerY, centerZ + z);
				// Cells where method_26215 is false keep their block.
				if (world.method_8320(pos).method_26215()) {
					world.method_8501(pos, net.minecraft.class_2246.field_9987.method_9564());
				}
			}
		}
	}
}
