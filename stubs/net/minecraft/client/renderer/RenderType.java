// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /**
     * Value equality by name and texture; Minecraft compares identity, caching one instance per
     * texture.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType r && name.equals(r.name) && Objects.equals(texture, r.texture);
    }

    @Override
    public int hashCode() { return Objects.hash(name, texture); }
}
