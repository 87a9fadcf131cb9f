// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        // java.util.Random's own methods implement the interface.
        class Legacy extends Random implements RandomSource { Legacy() { super(seed); } }
        return new Legacy();
    }

    int nextInt(int bound);
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
}
