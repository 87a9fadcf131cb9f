/*
 * Client-side renderer that draws the shrine's stored crystal item hovering above the block. The
 * crystal bobs on a sine of game time and rises and spins faster as the shrine's progress
 * approaches RITUAL_TICKS.
 */
package com.priraren.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.priraren.shrine.KyberShrineBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;

/** Floats and slowly spins the installed crystal above the pedestal; spins faster mid-ritual. */
public class ShrineRenderer implements BlockEntityRenderer<KyberShrineBlockEntity> {

    @SuppressWarnings("unused")
    public ShrineRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void render(KyberShrineBlockEntity be, float pt, PoseStack pose, MultiBufferSource buf, int light, int overlay) {
        if (be.crystal().isEmpty() || be.getLevel() == null) return;

        float t = be.getLevel().getGameTime() + pt;
        // Ritual fraction is 0 when idle and 1 at progress equal to RITUAL_TICKS; halfway gives
        // 0.5, lifting the item 0.2 blocks and spinning it at 12 degrees per tick instead of 2.
        float ritual = be.progress() / (float) KyberShrineBlockEntity.RITUAL_TICKS;

        pose.pushPose();
        pose.translate(0.5, 1.15 + Math.sin(t / 10f) * 0.05 + ritual * 0.4, 0.5);
        pose.mulPose(Axis.YP.rotationDegrees(t * (2f + ritual * 20f)));
        pose.scale(0.6f, 0.6f, 0.6f);

        // The packed maximum light value is passed instead of the block's light, so the crystal is
        // drawn fully lit whatever its surroundings.
        Minecraft.getInstance().getItemRenderer().renderStatic(be.crystal(),
                ItemDisplayContext.GROUND, 0xF000F0, OverlayTexture.NO_OVERLAY,
                pose, buf, be.getLevel(), 0);
        pose.popPose();
    }
}
