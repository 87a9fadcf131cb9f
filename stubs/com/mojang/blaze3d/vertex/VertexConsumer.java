// Stand-in for Minecraft's VertexConsumer: only the type; no vertex members are called.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
