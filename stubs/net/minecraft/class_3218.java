// Stand-in for Minecraft's ServerWorld: its key and blocks.
package net.minecraft;

import java.util.Map;

public record class_3218(String method_27983, Map<class_2338, class_2680> blocks) {
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		return true;
	}
}
