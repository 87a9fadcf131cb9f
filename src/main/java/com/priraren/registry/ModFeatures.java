/*
 * Creates the deferred register for world-generation features under the starwars_kyber namespace
 * and queues the kyber grotto feature on it. The feature object is only constructed when the
 * register is fired on the mod bus.
 */
package com.priraren.registry;

import com.priraren.crystal.KyberGrottoFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModFeatures {
    private ModFeatures() {}

    /**
     * This register must be added to the mod event bus before registration runs, or KYBER_GROTTO
     * never resolves.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "starwars_kyber");

    /** Placed underground by the worldgen data under data/starwars_kyber. */
    public static final DeferredHolder<Feature<?>, KyberGrottoFeature> KYBER_GROTTO = FEATURES.register("kyber_grotto",
            KyberGrottoFeature::new);
}
