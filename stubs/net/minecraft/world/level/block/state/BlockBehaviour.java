// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.*;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }
    protected abstract MapCodec<? extends Block> codec();

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        // Returns an empty codec and ignores the factory; Minecraft builds a working codec from
        // the block properties.
        return new MapCodec<>() {};
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    /** Stand-in for loot tables: a block with data/<ns>/loot_table/blocks/<path>.json drops itself. */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String table = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
        return BlockBehaviour.class.getClassLoader().getResource(table) == null
                ? List.of() : List.of(new ItemStack(state.getBlock().asItem()));
    }

    /** Stand-in for the block's shape: whether it fills its whole cube. */
    public boolean isFullBlock(BlockState state) { return true; }

    public static class Properties {
        public float destroyTime;
        public boolean requiresCorrectToolForDrops;
        public boolean canOcclude = true;
        public boolean isAir;

        public static Properties of() { return new Properties(); }

        /**
         * mapColor, sound, lightLevel and pushReaction only return this here, while Minecraft
         * stores each value.
         */
        public Properties mapColor(MapColor color) { return this; }

        public Properties noOcclusion() { canOcclude = false; return this; }

        public Properties sound(SoundType sound) { return this; }

        /**
         * Resistance is ignored; Minecraft stores it as the explosion resistance.
         */
        public Properties strength(float destroy, float resistance) { destroyTime = destroy; return this; }

        public Properties strength(float strength) { return strength(strength, strength); }

        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }

        public Properties pushReaction(PushReaction reaction) { return this; }

        public Properties air() { isAir = true; return this; }
    }
}
