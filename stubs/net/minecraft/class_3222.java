// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public class class_3222 {
	public final String name;
	public double x, y, z;
	private final UUID uuid = UUID.randomUUID();
	private class_3218 world;
	private float yaw, pitch, health = 20;

	public class_3222(String name, class_3218 world) {
		this.name = name;
		this.world = world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_3218 method_51469() {
		return world;
	}

	/**
	 * Flags and resetCamera are ignored.
	 */
	public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}

	/**
	 * Only subtracts, floored at zero; no armor, death or immunity as in Minecraft.
	 */
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		health = Math.max(0, health - amount);
		return true;
	}

	@Override
	public String toString() {
		return name + " " + world.method_27983() + " " + x + " " + y + " " + z + " " + health;
	}
}
