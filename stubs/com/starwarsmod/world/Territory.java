// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.world;

import com.starwarsmod.force.ForceData;

import net.minecraft.server.level.ServerPlayer;

public final class Territory {
    /** Heat accumulates in the data; the wanted level is heat / 100, capped at 5. */
    public static void addHeat(ServerPlayer p, ForceData data, int heat) { data.addHeat(heat); }
}
