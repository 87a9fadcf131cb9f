// Stand-in for Minecraft's ModelPart: a plain baked model part with no geometry.
package net.minecraft.client.model.geom;

public class ModelPart {
}
