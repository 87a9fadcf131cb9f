// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

/**
 * None of these types is entered in a registry here, whereas Minecraft's ParticleTypes registers
 * each one.
 */
public final class ParticleTypes {
    private ParticleTypes() {}
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType SONIC_BOOM = new SimpleParticleType("sonic_boom");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType SOUL = new SimpleParticleType("soul");
    public static final SimpleParticleType CRIMSON_SPORE = new SimpleParticleType("crimson_spore");
}
