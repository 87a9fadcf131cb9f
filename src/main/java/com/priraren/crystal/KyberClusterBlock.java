package com.priraren.crystal;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;

/** A kyber cluster on a grotto wall, coloured like the crystal it drops. */
public class KyberClusterBlock extends AmethystClusterBlock {
    public static final EnumProperty<KyberColor> COLOR = EnumProperty.create("color", KyberColor.class);

    public KyberClusterBlock(Properties properties) {
        // The amethyst cluster's shape: 7 high, 3 in from each side.
        super(7, 3, properties);
        registerDefaultState(defaultBlockState().setValue(COLOR, KyberColor.BLUE));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(COLOR);
    }

    /** One crystal of the cluster's colour, the Star Wars mod's where it has one. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return List.of(new ItemStack(Crystals.preferred(state.getValue(COLOR))));
    }
}
