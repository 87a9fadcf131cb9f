// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public abstract class EntityModel<T extends Entity> {
    @Nullable private Matrix4f lastPose;
    @Nullable private VertexConsumer lastBuffer;
    private int lastLight, lastOverlay, lastColor, renderCount;

    protected EntityModel() {
    }

    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
        lastPose = new Matrix4f(pose.last().pose());
        lastBuffer = buffer;
        lastLight = light;
        lastOverlay = overlay;
        lastColor = color;
        renderCount++;
    }

    /** Copy of the pose matrix of the last draw, or null before any. */
    @Nullable
    public Matrix4f lastPose() {
        return lastPose;
    }

    @Nullable
    public VertexConsumer lastBuffer() {
        return lastBuffer;
    }

    public int lastLight() {
        return lastLight;
    }

    public int lastOverlay() {
        return lastOverlay;
    }

    public int lastColor() {
        return lastColor;
    }

    public int renderCount() {
        return renderCount;
    }
}
