// Stand-in for Minecraft's DamageTypes.
package net.minecraft;

public interface class_8111 {
	String field_42347 = "minecraft:out_of_world";
}
