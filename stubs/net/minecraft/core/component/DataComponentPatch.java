// Stand-in for Minecraft's DataComponentPatch.
package net.minecraft.core.component;

import java.util.Map;

/**
 * Changes are keyed by plain strings here, while Minecraft keys them by component type.
 */
public record DataComponentPatch(Map<String, Object> changes) {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
}
