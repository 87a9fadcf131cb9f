/*
 * Registers the shrine's block entity type in the starwars_kyber namespace and ties it to the
 * kyber_shrine block alone.
 */
package com.priraren.registry;

import com.priraren.shrine.KyberShrineBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "starwars_kyber");

    /**
     * The block is fetched inside the supplier, so it is resolved only when this register fires.
     * build(null) supplies no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<KyberShrineBlockEntity>> KYBER_SHRINE =
            BLOCK_ENTITIES.register("kyber_shrine",
                    () -> BlockEntityType.Builder.of(KyberShrineBlockEntity::new, ModBlocks.KYBER_SHRINE.get()).build(null));
}
