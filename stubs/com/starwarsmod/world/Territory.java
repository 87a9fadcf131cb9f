// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.world;

import com.starwarsmod.force.ForceData;

import net.minecraft.server.level.ServerPlayer;

public final class Territory {
    public static void addHeat(ServerPlayer p, ForceData data, int heat) { data.addHeat(heat); }
}
