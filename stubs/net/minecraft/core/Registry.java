// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    T get(ResourceLocation id);
    ResourceLocation getKey(T value);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> keySet();

    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        ((MappedRegistry<? super T>) registry).put(id, value);
        return value;
    }
}
