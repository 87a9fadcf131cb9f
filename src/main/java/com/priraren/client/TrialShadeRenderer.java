/*
 * Renders TrialShade entities with the vanilla player model. The texture is picked from the
 * entity's variant, the model is drawn with a translucent render type, and bosses are enlarged by
 * 20 percent.
 */
package com.priraren.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.priraren.PriraRen;
import com.priraren.trial.TrialShade;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A translucent player-shaped humanoid, textured per variant, drawn larger for bosses. */
public class TrialShadeRenderer extends HumanoidMobRenderer<TrialShade, PlayerModel<TrialShade>> {

    /**
     * Indexed by variant, so the order here decides which texture each variant number gets.
     */
    private static final ResourceLocation[] TEX = {
            tex("temple_sentinel"), tex("tomb_guardian"), tex("jedi_master_ghost"), tex("sith_lord_ghost"),
    };

    private static ResourceLocation tex(String n) {
        return PriraRen.id("textures/entity/" + n + ".png");
    }

    public TrialShadeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new PlayerModel<>(ctx.bakeLayer(ModelLayers.PLAYER), false), 0.4f);
    }

    @Override
    public ResourceLocation getTextureLocation(TrialShade e) {
        // floorMod keeps any variant, negative or past the end, inside the array: variant 5 maps
        // to index 1 and -1 maps to index 3.
        return TEX[Math.floorMod(e.variant(), TEX.length)];
    }

    @Override
    @Nullable
    protected RenderType getRenderType(TrialShade e, boolean visible, boolean translucent, boolean glowing) {
        // The visible and glowing flags are ignored, so this always returns a translucent type for
        // the entity's texture.
        return RenderType.entityTranslucent(getTextureLocation(e));
    }

    @Override
    protected void scale(TrialShade e, PoseStack pose, float pt) {
        if (e.boss()) pose.scale(1.2f, 1.2f, 1.2f);
    }
}
