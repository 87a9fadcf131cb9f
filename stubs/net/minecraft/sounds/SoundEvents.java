// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = of("block.sculk_shrieker.shriek");
    public static final SoundEvent BEACON_AMBIENT = of("block.beacon.ambient");
    public static final SoundEvent BEACON_DEACTIVATE = of("block.beacon.deactivate");
    public static final SoundEvent BEACON_POWER_SELECT = of("block.beacon.power_select");
    public static final SoundEvent WARDEN_SONIC_BOOM = of("entity.warden.sonic_boom");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = of("entity.lightning_bolt.impact");
    public static final SoundEvent PORTAL_TRAVEL = of("block.portal.travel");
    public static final SoundEvent WITHER_SPAWN = of("entity.wither.spawn");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui.toast.challenge_complete");

    /**
     * These events are not entered in SOUND_EVENT here, unlike Minecraft's SoundEvents, which
     * registers each one.
     */
    private static SoundEvent of(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
