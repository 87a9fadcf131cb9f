/*
 * Registers the trial shade entity type and supplies its attribute set through the attribute
 * creation event.
 */
package com.priraren.registry;

import com.priraren.trial.TrialShade;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "starwars_kyber");

    /**
     * A 0.6 by 1.9 hitbox in the monster category, immune to fire. The string given to build is
     * used as the type's data-fixer name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TrialShade>> TRIAL_SHADE = ENTITIES.register("trial_shade",
            () -> EntityType.Builder.of(TrialShade::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.9F).fireImmune().build("trial_shade"));

    /**
     * Calls TRIAL_SHADE.get(), so it must run only once entity types are registered, as happens
     * when this event fires.
     */
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(TRIAL_SHADE.get(), TrialShade.attributes().build());
    }
}
