// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class Credits {
    private static final Map<UUID, Integer> BALANCES = new HashMap<>();
    private static final Map<UUID, Integer> SYNCS = new HashMap<>();

    public static void give(ServerPlayer p, int amount, String why) {
        BALANCES.merge(p.getUUID(), amount, Integer::sum);
    }

    public static int balance(ServerPlayer p) {
        return BALANCES.getOrDefault(p.getUUID(), 0);
    }

    /** False, leaving the balance alone, when it can't cover {@code amount}. */
    public static boolean spend(ServerPlayer p, int amount) {
        int have = balance(p);
        if (have < amount) return false;
        BALANCES.put(p.getUUID(), have - amount);
        return true;
    }

    /** Only counts the call. */
    public static void sync(ServerPlayer p) {
        SYNCS.merge(p.getUUID(), 1, Integer::sum);
    }

    /** How many times sync was called for the player. */
    public static int syncs(ServerPlayer p) {
        return SYNCS.getOrDefault(p.getUUID(), 0);
    }
}
