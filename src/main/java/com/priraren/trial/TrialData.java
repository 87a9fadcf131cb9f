/*
 * Holds one trial run's state plus lifetime pass counts, and round-trips them through an NBT
 * compound. A non-null kind is what marks a run as active. end() clears only the run counters and
 * flags, leaving positions, dimensions and pass counts in place. Deserializing reads every key
 * with defaults, so missing keys yield zero, false, empty strings and BlockPos.ZERO.
 */
package com.priraren.trial;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

/**
 * Persistent trial state. {@code kind} doubles as the active-trial flag: it is
 * null when no trial is running.
 */
public final class TrialData implements INBTSerializable<CompoundTag> {

    public TrialKind kind;
    public int stage;
    public int wave;
    public int timer;
    public boolean bossSpawned;
    public boolean failed;
    /**
     * Stored as a packed long; a missing key decodes to 0, which is BlockPos.ZERO.
     */
    public BlockPos origin = BlockPos.ZERO;
    public BlockPos returnPos = BlockPos.ZERO;
    public String dim = "";
    public String returnDim = "";
    public int passedJedi;
    public int passedSith;

    public boolean active() {
        return kind != null;
    }

    /** Clear the run but keep the pass statistics. */
    public void end() {
        kind = null;
        // origin, returnPos, dim and returnDim are left untouched, so they keep the last run's
        // values.
        stage = wave = timer = 0;
        bossSpawned = failed = false;
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider registries) {
        CompoundTag t = new CompoundTag();
        // Kind is left out for an inactive run, and deserializeNBT reads the missing key back as
        // null.
        if (kind != null) t.putString("Kind", kind.name());
        t.putInt("Stage", stage);
        t.putInt("Wave", wave);
        t.putInt("Timer", timer);
        t.putBoolean("Boss", bossSpawned);
        t.putBoolean("Failed", failed);
        t.putLong("Origin", origin.asLong());
        t.putLong("Return", returnPos.asLong());
        t.putString("Dim", dim);
        t.putString("ReturnDim", returnDim);
        t.putInt("PassedJedi", passedJedi);
        t.putInt("PassedSith", passedSith);
        return t;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag t) {
        // An unrecognised name makes valueOf throw; the exception is caught and the run loads as
        // inactive.
        try { kind = t.contains("Kind") ? TrialKind.valueOf(t.getString("Kind")) : null; }
        catch (IllegalArgumentException e) { kind = null; }
        stage = t.getInt("Stage");
        wave = t.getInt("Wave");
        timer = t.getInt("Timer");
        bossSpawned = t.getBoolean("Boss");
        failed = t.getBoolean("Failed");
        origin = BlockPos.of(t.getLong("Origin"));
        returnPos = BlockPos.of(t.getLong("Return"));
        dim = t.getString("Dim");
        returnDim = t.getString("ReturnDim");
        passedJedi = t.getInt("PassedJedi");
        passedSith = t.getInt("PassedSith");
    }
}
