// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * Holds an id only, with no color value.
 */
public record MapColor(int id) {
    public static final MapColor QUARTZ = new MapColor(14);
    public static final MapColor DIAMOND = new MapColor(31);
}
