// Stand-in for Minecraft's DataComponentPatch: a stack's changes to its item's default components, by name.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<String, Object> changes) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
}
