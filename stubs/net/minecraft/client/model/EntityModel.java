// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class EntityModel<T extends Entity> {
    @Nullable private Matrix4f lastPose;

    protected EntityModel() {}

    /**
     * Draws nothing; Minecraft's is abstract. Only copies the pose for lastPose.
     */
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
        lastPose = new Matrix4f(pose.last().pose());
    }

    @Nullable
    public Matrix4f lastPose() { return lastPose; }
}
