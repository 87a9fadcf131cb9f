// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.force;

import net.minecraft.server.level.ServerPlayer;

public final class Alignment {
    /** Adds delta to the alignment, clamped to -100..100. */
    public static void shift(ServerPlayer p, ForceData data, int delta, String why) {
        data.alignment = Math.max(-100, Math.min(100, data.alignment + delta));
    }
}
