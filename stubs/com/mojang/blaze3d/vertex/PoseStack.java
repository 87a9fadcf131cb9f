// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();
    public PoseStack() { stack.addLast(new Pose(new Matrix4f())); }
    public void pushPose() { stack.addLast(new Pose(new Matrix4f(stack.getLast().pose))); }

    public void popPose() {
        stack.removeLast();
    }

    public Pose last() { return stack.getLast(); }

    public void translate(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    public void mulPose(Quaternionf rotation) { stack.getLast().pose.rotate(rotation); }
    public void scale(float x, float y, float z) { stack.getLast().pose.scale(x, y, z); }

    /**
     * No normal matrix, unlike Minecraft's Pose, whose normal rotations and scales also update.
     */
    public static final class Pose {
        private final Matrix4f pose;

        private Pose(Matrix4f pose) { this.pose = pose; }

        public Matrix4f pose() { return pose; }
    }
}
