/*
 * Declares the kyber cluster and the shrine in a deferred block register. Each supplier builds its
 * block only when the register fires. The cluster's single strength(3.0F) sets both hardness and
 * blast resistance to 3. It needs the right tool to drop anything, gives light level 7, and breaks
 * when a piston pushes it.
 */
package com.priraren.registry;

import com.priraren.crystal.KyberClusterBlock;
import com.priraren.shrine.KyberShrineBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("starwars_kyber");

    /** The kyber cluster growing on grotto walls. */
    public static final DeferredBlock<KyberClusterBlock> KYBER_CLUSTER = BLOCKS.register("kyber_cluster",
            () -> new KyberClusterBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DIAMOND).noOcclusion().sound(SoundType.AMETHYST_CLUSTER)
                    .strength(3.0F).requiresCorrectToolForDrops().lightLevel(state -> 7)
                    .pushReaction(PushReaction.DESTROY)));

    /**
     * Hardness is 3 and blast resistance 9. noOcclusion lets neighbouring faces render through the
     * block, and every state emits light level 5.
     */
    public static final DeferredBlock<KyberShrineBlock> KYBER_SHRINE = BLOCKS.register("kyber_shrine",
            () -> new KyberShrineBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.QUARTZ).strength(3.0F, 9.0F).sound(SoundType.STONE)
                    .noOcclusion().lightLevel(state -> 5)));
}
