// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.economy;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public final class Credits {
    private static final Map<UUID, Integer> BALANCES = new HashMap<>();

    public static void give(ServerPlayer p, int amount, String why) {
        BALANCES.merge(p.getUUID(), amount, Integer::sum);
    }

    public static int balance(ServerPlayer p) { return BALANCES.getOrDefault(p.getUUID(), 0); }

    /** False, leaving the balance alone, when it can't cover {@code amount}. */
    public static boolean spend(ServerPlayer p, int amount) {
        int have = balance(p);
        if (have < amount) return false;
        BALANCES.put(p.getUUID(), have - amount);
        return true;
    }

    public static void sync(ServerPlayer p) {}
}
