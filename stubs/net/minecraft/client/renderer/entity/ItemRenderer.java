// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** Every renderStatic call since the last clear, oldest first. */
    public final List<Draw> draws = new ArrayList<>();

    /**
     * Draws nothing, unlike Minecraft: only records a copy of the current pose in draws.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                             MultiBufferSource buffer, @Nullable Level level, int seed) {
        draws.add(new Draw(new Matrix4f(pose.last().pose())));
    }

    public void clearDraws() { draws.clear(); }
    public record Draw(Matrix4f pose) {}
}
