/*
 * Registers the renderer factories on the client's mod event bus when the renderer registration
 * event fires: one for the trial shade entity and one for the kyber shrine block entity.
 */
package com.priraren.client;

import com.priraren.registry.ModBlockEntities;
import com.priraren.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** Client-only mod-bus wiring: registers the shade and shrine renderers. */
@EventBusSubscriber(modid = "starwars_kyber", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private ClientSetup() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each ::new is a factory the game calls later with a renderer context; no renderer is
        // built here.
        event.registerEntityRenderer(ModEntities.TRIAL_SHADE.get(), TrialShadeRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.KYBER_SHRINE.get(), ShrineRenderer::new);
    }
}
