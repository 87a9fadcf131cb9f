package com.priraren.shrine;

import com.mojang.serialization.MapCodec;
import com.priraren.crystal.Crystals;
import com.priraren.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/** The shrine block: holds a crystal in its block entity and runs the ritual on it. */
public class KyberShrineBlock extends BaseEntityBlock {
    public KyberShrineBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(KyberShrineBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KyberShrineBlockEntity(pos, state);
    }

    /** The block is drawn as its model; the renderer adds the crystal. */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /** Ticks on both sides: the server runs the ritual, the client its particles and animation. */
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return createTickerHelper(type, ModBlockEntities.KYBER_SHRINE.get(), KyberShrineBlockEntity::tick);
    }

    /** A held crystal is set on the shrine; anything else passes to the empty-hand use. */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        if (!Crystals.isCrystal(stack)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;
        return level.getBlockEntity(pos) instanceof KyberShrineBlockEntity be && be.place(player, stack)
                ? ItemInteractionResult.CONSUME : ItemInteractionResult.FAIL;
    }

    /** Sneaking starts the ritual; otherwise the crystal is taken back. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (level.isClientSide) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp) || !(level.getBlockEntity(pos) instanceof KyberShrineBlockEntity be)) {
            return InteractionResult.PASS;
        }
        if (sp.isShiftKeyDown()) be.begin(sp);
        else be.takeBack(sp);
        return InteractionResult.CONSUME;
    }

    /** Breaking or replacing the shrine drops its crystal. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof KyberShrineBlockEntity be) be.drop();
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
