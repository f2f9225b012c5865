// Stand-in for Minecraft's World: its dimension keys.
package net.minecraft;

public abstract class class_1937 {
	public static final String field_25179 = "minecraft:overworld", field_25180 = "minecraft:the_nether", field_25181 = "minecraft:the_end";
}
