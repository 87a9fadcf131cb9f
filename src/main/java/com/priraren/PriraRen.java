/*
 * Mod entry point: the constructor runs once with the mod event bus. It registers each deferred
 * registry and the entity-attribute listener on that bus. It then subscribes a dialogue listener
 * through StarWarsCompat that routes the two kyber commit keys to the shrine. id builds resource
 * locations under MOD_ID for the rest of the mod.
 */
package com.priraren;

import com.mojang.logging.LogUtils;
import com.priraren.compat.StarWarsCompat;
import com.priraren.registry.ModAttachments;
import com.priraren.registry.ModBlockEntities;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModEntities;
import com.priraren.registry.ModFeatures;
import com.priraren.registry.ModItems;
import com.priraren.registry.ModSounds;
import com.priraren.shrine.KyberShrineBlockEntity;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PriraRen.MOD_ID)
public final class PriraRen {

    public static final String MOD_ID = "starwars_kyber";
    public static final Logger LOG = LogUtils.getLogger();

    public PriraRen(IEventBus modBus) {
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModAttachments.ATTACHMENTS.register(modBus);
        ModItems.TABS.register(modBus);

        modBus.addListener(ModEntities::attributes);

        // When a galaxy dialogue commits one of the kyber keys, hand it to the
        // shrine; every other dialogue key is ignored.
        StarWarsCompat.onDialogue((sp, key) -> {
            // The boolean tells the shrine which commit arrived: true for the bleed key, false for
            // the heal key.
            if ("kyber_bleed_commit".equals(key))
                KyberShrineBlockEntity.handleDialogueCommit(sp, true);
            else if ("kyber_heal_commit".equals(key))
                KyberShrineBlockEntity.handleDialogueCommit(sp, false);
        });
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
