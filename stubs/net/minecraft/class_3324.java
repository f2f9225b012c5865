// Stand-in for Minecraft's PlayerManager: its player list.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public record class_3324(List<class_3222> method_14571) {
	public class_3222 method_14602(UUID uuid) {
		return method_14571.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
	}
}
