// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.api;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;

public final class Galaxy {
    private static final Map<UUID, List<String>> RECORDED = new HashMap<>();
    private static final Map<UUID, String> OPEN = new HashMap<>();
    private static final List<BiConsumer<ServerPlayer, String>> LISTENERS = new ArrayList<>();

    public static void record(ServerPlayer p, String key, int intensity) {
        RECORDED.computeIfAbsent(p.getUUID(), id -> new ArrayList<>()).add(key + ":" + intensity);
    }

    public static List<String> recorded(ServerPlayer p) { return RECORDED.getOrDefault(p.getUUID(), List.of()); }
    public static String era() { return "imperial"; }

    /** "hoth_base" gives "Hoth Base". */
    public static String worldName(String id) {
        StringBuilder out = new StringBuilder();
        for (String word : id.split("_")) out.append(out.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return out.toString();
    }

    public static boolean openDialogue(ServerPlayer p, String id) {
        OPEN.put(p.getUUID(), id);
        return true;
    }

    public static String open(ServerPlayer p) { return OPEN.get(p.getUUID()); }
    public static void onDialogue(BiConsumer<ServerPlayer, String> listener) { LISTENERS.add(listener); }

    /** Stand-in for the confirm button: closes the player's dialogue and hands key to every listener. */
    public static void commit(ServerPlayer p, String key) {
        OPEN.remove(p.getUUID());
        for (BiConsumer<ServerPlayer, String> l : List.copyOf(LISTENERS)) l.accept(p, key);
    }
}
