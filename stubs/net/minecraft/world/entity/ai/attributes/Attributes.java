// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    private Attributes() {}
    public static final Holder<Attribute> MAX_HEALTH = of("generic.max_health", 20.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = of("generic.attack_damage", 2.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = of("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = of("generic.follow_range", 32.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of("generic.knockback_resistance", 0.0);

    /**
     * Direct holders, not registered references as in Minecraft.
     */
    private static Holder<Attribute> of(String name, double defaultValue) {
        return Holder.direct(new Attribute(name, defaultValue));
    }
}
