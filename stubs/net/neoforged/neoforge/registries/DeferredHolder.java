// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // Looks the value up again on each call, where NeoForge's binds and caches a holder.
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
        if (registry == null || !registry.containsKey(key.location())) throw new NullPointerException("Trying to access unbound value: " + key.location());
        return (T) registry.get(key.location());
    }

    @Override public R value() { return get(); }
    public ResourceLocation getId() { return key.location(); }
}
