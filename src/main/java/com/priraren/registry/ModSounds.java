/*
 * Registers four sound events in the starwars_kyber namespace through one helper.
 */
package com.priraren.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "starwars_kyber");

    public static final DeferredHolder<SoundEvent, SoundEvent> CRYSTAL_SING = register("crystal_sing");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRYSTAL_BLEED = register("crystal_bleed");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRYSTAL_HEAL = register("crystal_heal");
    public static final DeferredHolder<SoundEvent, SoundEvent> TRIAL_SHADE_SPAWN = register("trial_shade_spawn");

    /**
     * Uses the same name for the registry entry and the sound's location. createVariableRangeEvent
     * lets the hearing range scale with the volume played.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("starwars_kyber", name)));
    }
}
