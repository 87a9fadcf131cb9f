// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    private BlockStateProperties() {}
    /**
     * Values follow Direction's declared order here, while Minecraft's FACING lists NORTH, EAST,
     * SOUTH, WEST, UP, DOWN.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
}
