// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** Every renderStatic call since the last clear, oldest first. */
    public final List<Draw> draws = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                             MultiBufferSource buffer, @Nullable Level level, int seed) {
        draws.add(new Draw(stack.copy(), context, light, overlay, new Matrix4f(pose.last().pose())));
    }

    public void clearDraws() {
        draws.clear();
    }

    /** One recorded draw; pose is a copy of the pose matrix at the time of the call. */
    public record Draw(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose) {
    }
}
