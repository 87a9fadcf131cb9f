/*
 * Reflective bridge to the optional starwarsmod: resolve() looks up its classes and methods once
 * into static Method fields. Each public wrapper calls resolve, invokes through call(), and falls
 * back when a binding is null or the call fails. Credits fall back to CreditChips items, era and
 * world names fall back to fixed defaults, and heat, alignment and power grants become no-ops
 * returning false or zero. Player-scoped calls go through data(), which fetches the player's
 * ForceData object that instance methods are invoked on. The planet helpers and registry lookups
 * work without the mod.
 */
package com.priraren.compat;

import com.priraren.PriraRen;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

/**
 * The single point of contact with starwarsmod.
 *
 * <p>This binds reflectively to starwarsmod's classes and degrades through
 * {@link CreditChips}. When the mod isn't present, {@link #loaded()} is
 * {@code false} and every call here is a no-op or a vanilla fallback.
 */
public final class StarWarsCompat {

    private StarWarsCompat() {
    }

    public static final String SW = "starwarsmod";

    // ── Presence ────────────────────────────────────────────────────────────
    private static Boolean loaded;
    public static boolean loaded() {
        // Cached after the first call, so ModList is queried only once.
        if (loaded == null) loaded = ModList.get().isLoaded(SW);
        return loaded;
    }

    // ── Bound API (all nullable; null ⇒ fall back) ──────────────────────────
    private static Method creditsGive, creditsBalance, creditsSpend, creditsSync,
            forceDataGet, addHeat, alignmentShift, getWanted, getAlignment,
            saveData, grantTrialPower, powerValueOf,
            galaxyRecord, galaxyEra, galaxyWorldName, galaxyOpenDialogue, galaxyOnDialogue;

    /**
     * Set before the lookups run, so a failed binding is never retried; fields bound before a
     * failure keep their values, and those after it stay null.
     */
    private static boolean resolved;
    /**
     * Synchronized so concurrent first callers serialize; later callers return at the resolved
     * check.
     */
    private static synchronized void resolve() {
        if (resolved || !loaded()) return;
        resolved = true;
        try {
            Class<?> credits = Class.forName("com.starwarsmod.economy.Credits");
            Class<?> forceData = Class.forName("com.starwarsmod.force.ForceData");
            creditsGive = credits.getMethod("give", ServerPlayer.class, int.class, String.class);
            creditsBalance = credits.getMethod("balance", ServerPlayer.class);
            creditsSpend = credits.getMethod("spend", ServerPlayer.class, int.class);
            creditsSync = credits.getMethod("sync", ServerPlayer.class);
            forceDataGet = forceData.getMethod("get", Player.class);
            getWanted = forceData.getMethod("getWanted");
            getAlignment = forceData.getMethod("getAlignment");
            saveData = forceData.getMethod("save", Player.class);
            // addHeat and alignmentShift are static and take the ForceData instance as an
            // argument, unlike getWanted and getAlignment, which are invoked on that instance.
            addHeat = Class.forName("com.starwarsmod.world.Territory")
                    .getMethod("addHeat", ServerPlayer.class, forceData, int.class);
            alignmentShift = Class.forName("com.starwarsmod.force.Alignment")
                    .getMethod("shift", ServerPlayer.class, forceData, int.class, String.class);
            Class<?> powers = Class.forName("com.starwarsmod.force.ForcePowers");
            powerValueOf = powers.getMethod("valueOf", String.class);
            // Within the main block, only this lookup is optional; a missing grantTrialPower makes
            // grantPower return false without disabling the other bindings.
            try {
                grantTrialPower = forceData.getMethod("grantTrialPower", powers);
            } catch (NoSuchMethodException ignored) {
                // Absent ⇒ no power grants.
            }
            // The Galaxy facade. Resolved separately so its absence never takes
            // the whole binding down.
            try {
                Class<?> galaxy = Class.forName("com.starwarsmod.api.Galaxy");
                galaxyRecord = galaxy.getMethod("record", ServerPlayer.class, String.class, int.class);
                galaxyEra = galaxy.getMethod("era");
                galaxyWorldName = galaxy.getMethod("worldName", String.class);
                galaxyOpenDialogue = galaxy.getMethod("openDialogue", ServerPlayer.class, String.class);
                galaxyOnDialogue = galaxy.getMethod("onDialogue", BiConsumer.class);
            } catch (ReflectiveOperationException ignored) {
                // No facade ⇒ the galaxy calls fall back.
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            PriraRen.LOG.warn(
                    "starwarsmod is present but its API could not be bound; running with fallbacks", e);
        }
    }

    /**
     * Returns null when the method isn't bound or the invocation throws, and callers treat null as
     * the fallback signal; exceptions thrown inside the target arrive wrapped and are logged only
     * at debug level.
     */
    private static Object call(Method m, Object target, Object... args) {
        resolve();
        if (m == null) return null;
        try {
            return m.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            PriraRen.LOG.debug("starwarsmod call {} failed", m.getName(), e);
            return null;
        }
    }

    /**
     * Null when ForceData isn't bound or its get call failed; each per-player wrapper checks this
     * before calling instance methods.
     */
    private static Object data(ServerPlayer p) {
        resolve();
        return forceDataGet == null ? null : call(forceDataGet, null, p);
    }

    // ── Events (starwarsmod's Galaxy API) ───────────────────────────────────

    /** Submit an event. No-op without starwarsmod. */
    public static void record(ServerPlayer p, String key, int intensity) {
        resolve();
        if (galaxyRecord != null) call(galaxyRecord, null, p, key, intensity);
    }

    /** The current era id, or {@code "imperial"}. */
    public static String era() {
        resolve();
        Object r = call(galaxyEra, null);
        // Any non-String result, including null from a missing facade, yields "imperial".
        return r instanceof String s ? s : "imperial";
    }

    /** Display name for a world id, falling back to the id when starwarsmod is absent. */
    public static String worldName(String id) {
        resolve();
        Object r = call(galaxyWorldName, null, id);
        return r instanceof String s ? s : id;
    }

    /** Open a galaxy dialogue. Returns false without starwarsmod — caller should fall back cleanly. */
    public static boolean openDialogue(ServerPlayer p, String id) {
        resolve();
        if (galaxyOpenDialogue == null) return false;
        Object r = call(galaxyOpenDialogue, null, p, id);
        // A bound facade that returns anything other than Boolean.TRUE, or throws, also counts as
        // not opened.
        return Boolean.TRUE.equals(r);
    }

    /** Register for commits from any dialogue. No-op without starwarsmod. */
    public static void onDialogue(BiConsumer<ServerPlayer, String> listener) {
        resolve();
        // With no facade the listener is simply dropped, so the kyber commit keys subscribed in
        // the mod constructor never arrive.
        if (galaxyOnDialogue != null) call(galaxyOnDialogue, null, listener);
    }

    // ── Credits ─────────────────────────────────────────────────────────────

    public static void giveCredits(ServerPlayer p, int amount, String why) {
        resolve();
        // Non-positive amounts do nothing on either path.
        if (amount <= 0) return;
        if (creditsGive != null) {
            call(creditsGive, null, p, amount, why);
        } else {
            CreditChips.give(p, amount);
            if (why != null) p.displayClientMessage(
                    Component.literal("§6+" + amount + " ¢ §7" + why), true);
        }
    }

    public static int balance(ServerPlayer p) {
        resolve();
        if (creditsBalance != null) {
            Object r = call(creditsBalance, null, p);
            // A failed or non-Integer result reads as 0 instead of falling back to counting items.
            return r instanceof Integer i ? i : 0;
        }
        return CreditChips.total(p);
    }

    /** Charge the wallet; returns false if it can't cover {@code amount}. Creative is free. */
    public static boolean spend(ServerPlayer p, int amount) {
        resolve();
        // Creative players and non-positive amounts succeed without touching either wallet.
        if (amount <= 0 || p.isCreative()) return true;
        if (creditsSpend != null) {
            Object r = call(creditsSpend, null, p, amount);
            // Sync is sent only after a confirmed spend; a failed reflective call counts as
            // insufficient funds.
            if (!Boolean.TRUE.equals(r)) return false;
            call(creditsSync, null, p);
            return true;
        }
        return CreditChips.take(p, amount);
    }

    public static String fmt(int credits) {
        // Locale.ROOT fixes the grouping separator to a comma: 12345 formats as "12,345 ¢".
        return String.format(Locale.ROOT, "%,d ¢", credits);
    }

    // ── Political heat ──────────────────────────────────────────────────────

    /** Current wanted level, or 0 without starwarsmod. */
    public static int wanted(ServerPlayer p) {
        Object d = data(p);
        // Both the ForceData object and getWanted must resolve; otherwise r is null and the result
        // is 0.
        Object r = d == null ? null : call(getWanted, d);
        return r instanceof Integer i ? i : 0;
    }

    /** Add heat for the player. No-op (returns false) without starwarsmod. */
    public static boolean addHeat(ServerPlayer p, int heat) {
        Object d = data(p);
        if (d == null || addHeat == null) return false;
        call(addHeat, null, p, d, heat);
        // The Credits sync call is sent after heat, alignment and power changes too, not only
        // after credit changes.
        call(creditsSync, null, p);
        // Returns true once the player data and addHeat are bound, even if the addHeat invocation
        // itself failed.
        return true;
    }

    // ── Alignment ───────────────────────────────────────────────────────────

    /** Force alignment, or 0 without starwarsmod. */
    public static int alignment(ServerPlayer p) {
        Object d = data(p);
        Object r = d == null ? null : call(getAlignment, d);
        return r instanceof Integer i ? i : 0;
    }

    public static void shiftAlignment(ServerPlayer p, int delta, String why) {
        Object d = data(p);
        if (d == null) return;
        // Errors in the shift are swallowed by call, and the sync still runs afterwards.
        call(alignmentShift, null, p, d, delta, why);
        call(creditsSync, null, p);
    }

    // ── Force powers ────────────────────────────────────────────────────────

    /**
     * Grant a power through starwarsmod's trial grant path, then save and sync.
     * Returns whether the power was actually added.
     */
    public static boolean grantPower(ServerPlayer p, String power) {
        Object d = data(p);
        if (d == null || grantTrialPower == null) return false;
        // ForcePowers.valueOf resolves the name; if it throws or is unbound, call yields null and
        // nothing is granted.
        Object pw = call(powerValueOf, null, power);
        if (pw == null) return false;
        boolean added = Boolean.TRUE.equals(call(grantTrialPower, d, pw));
        // Data is saved and synced even when the grant reports false.
        call(saveData, d, p);
        call(creditsSync, null, p);
        return added;
    }

    // ── Planets ─────────────────────────────────────────────────────────────

    /** Levels that live in the starwarsmod namespace but aren't planets. */
    private static final Set<String> NOT_PLANETS = Set.of("space", "death_star");

    public static boolean isPlanet(Level level) {
        ResourceLocation id = level.dimension().location();
        // A dimension counts as a planet only if it is in the starwarsmod namespace and not listed
        // in NOT_PLANETS, so vanilla dimensions never do.
        return id.getNamespace().equals(SW) && !NOT_PLANETS.contains(id.getPath());
    }

    /** Every planet the server currently knows, sorted, falling back to the vanilla pair. */
    public static List<ResourceKey<Level>> planets(MinecraftServer server) {
        List<ResourceKey<Level>> out = new ArrayList<>();
        for (ResourceKey<Level> key : server.levelKeys()) {
            ResourceLocation id = key.location();
            if (id.getNamespace().equals(SW) && !NOT_PLANETS.contains(id.getPath())) out.add(key);
        }
        // With no starwarsmod dimensions, the overworld is always listed and the nether only if
        // the server has that level.
        if (out.isEmpty()) {
            out.add(Level.OVERWORLD);
            if (server.getLevel(Level.NETHER) != null) out.add(Level.NETHER);
        }
        // Sorted by full id string, so starwarsmod:alpha comes before starwarsmod:beta regardless
        // of the order the server reports.
        out.sort(Comparator.comparing(k -> k.location().toString()));
        return out;
    }

    public static String planetName(ResourceKey<Level> dim) {
        return planetName(dim.location().getPath());
    }

    public static String planetName(String path) {
        if (path.equals("overworld")) return "Overworld";
        if (path.equals("the_nether")) return "the Nether";
        if (path.equals("the_end")) return "the End";
        // Other paths get a capitalized first letter and spaces for underscores, so "ice_moon"
        // becomes "Ice moon"; an empty path throws at charAt(0).
        return Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' ');
    }

    // ── Optional items / blocks ─────────────────────────────────────────────

    public static Item swItem(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(SW, path);
        // Returns null instead of the registry's default entry when the id is absent, which is how
        // CreditChips detects missing denominations.
        return BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.get(id) : null;
    }

    public static Block swBlock(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(SW, path);
        return BuiltInRegistries.BLOCK.containsKey(id) ? BuiltInRegistries.BLOCK.get(id) : null;
    }

    public static EntityType<?> swEntity(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(SW, path);
        return BuiltInRegistries.ENTITY_TYPE.containsKey(id)
                ? BuiltInRegistries.ENTITY_TYPE.get(id) : null;
    }
}
