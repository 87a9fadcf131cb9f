// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource create() { return new LegacyRandomSource(System.nanoTime() ^ Thread.currentThread().getId() * 0x9E3779B97F4A7C15L); }

    static RandomSource create(long seed) { return new LegacyRandomSource(seed); }

    RandomSource fork();

    void setSeed(long seed);

    int nextInt();

    int nextInt(int bound);

    /** Origin inclusive, bound exclusive. */
    default int nextInt(int origin, int bound) {
        if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
        return origin + nextInt(bound - origin);
    }

    /** Both ends inclusive. */
    default int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    /** A value in (mean - spread, mean + spread), peaked at the mean. */
    default double triangle(double mean, double spread) { return mean + spread * (nextDouble() - nextDouble()); }

    default void consumeCount(int n) { for (int i = 0; i < n; i++) nextInt(); }
}
