// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.force;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public final class ForceData {
    private static final Map<UUID, ForceData> DATA = new HashMap<>();

    int alignment;
    private int heat;
    private final Set<ForcePowers> powers = EnumSet.noneOf(ForcePowers.class);

    /** One per player, created on first use with alignment 0. */
    public static ForceData get(Player p) { return DATA.computeIfAbsent(p.getUUID(), id -> new ForceData()); }
    public int getAlignment() { return alignment; }

    /** Wanted level: heat / 100, capped at 5. */
    public int getWanted() { return Math.min(5, heat / 100); }
    public void save(Player p) {}

    /** False when the power was already known. */
    public boolean grantTrialPower(ForcePowers power) { return powers.add(power); }
    public void addHeat(int amount) { heat += amount; }
}
