// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    private Blocks() {}
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block CAVE_AIR = register("cave_air", Properties.of().air());
    public static final Block STONE = register("stone", Properties.of());
    public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1F, 3600000F));
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", Properties.of());
    public static final Block QUARTZ_BRICKS = register("quartz_bricks", Properties.of());
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", Properties.of());
    public static final Block SEA_LANTERN = register("sea_lantern", Properties.of());
    public static final Block LIGHT_BLUE_STAINED_GLASS = register("light_blue_stained_glass", Properties.of().strength(0.3F).noOcclusion());
    public static final Block GOLD_BLOCK = register("gold_block", Properties.of());
    public static final Block LIGHT_BLUE_CARPET = register("light_blue_carpet", Properties.of());
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", Properties.of());
    public static final Block POLISHED_BLACKSTONE = register("polished_blackstone", Properties.of());
    public static final Block GILDED_BLACKSTONE = register("gilded_blackstone", Properties.of());
    public static final Block SHROOMLIGHT = register("shroomlight", Properties.of());
    public static final Block RED_STAINED_GLASS = register("red_stained_glass", Properties.of().strength(0.3F).noOcclusion());
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", Properties.of());
    public static final Block RED_CARPET = register("red_carpet", Properties.of());

    /**
     * Every entry is a plain Block with only the listed properties; in Minecraft, air, carpets and
     * glass have their own classes, shapes and behaviour.
     */
    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
