// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    private MobEffects() {}
    /**
     * These are unregistered direct holders, whereas Minecraft's are registry references.
     */
    public static final Holder<MobEffect> DAMAGE_BOOST = Holder.direct(new MobEffect("strength"));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("regeneration"));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect("darkness"));
    public static final Holder<MobEffect> WITHER = Holder.direct(new MobEffect("wither"));
    public static final Holder<MobEffect> ABSORPTION = Holder.direct(new MobEffect("absorption"));
}
