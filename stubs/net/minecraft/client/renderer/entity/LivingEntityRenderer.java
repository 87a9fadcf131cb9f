// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() { return model; }

    /**
     * Skips Minecraft's body rotations, model flip, animation and render layers; only scale runs.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        pose.pushPose();
        scale(entity, pose, partialTick);
        RenderType type = getRenderType(entity, !entity.isInvisible(), false, false);
        if (type != null) model.renderToBuffer(pose, buffer.getBuffer(type), light, OverlayTexture.NO_OVERLAY, -1);
        pose.popPose();
        super.render(entity, entityYaw, partialTick, pose, buffer, light);
    }

    protected void scale(T entity, PoseStack pose, float partialTick) {}

    /**
     * Ignores translucent and glowing, unlike Minecraft; visible bodies always use cutout-no-cull.
     */
    @Nullable
    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        return bodyVisible ? RenderType.entityCutoutNoCull(getTextureLocation(entity)) : null;
    }
}
