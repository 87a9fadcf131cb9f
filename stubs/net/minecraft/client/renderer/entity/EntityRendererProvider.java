// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    public static class Context {
        /**
         * Returns an empty part for any layer; Minecraft bakes it and rejects unknown layers.
         */
        public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }
    }
}
