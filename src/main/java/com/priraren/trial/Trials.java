/*
 * Runs a per-player trial as a stage machine held in the player's TrialData attachment. start
 * builds the dungeon near the bottom of the world under the player and teleports them in. The
 * post-tick handler then moves the player from the entry hall (0) through shade waves (1), the
 * insight pad (2) and the guardian (3) to a five-second recall (4). Shades are linked to their
 * player by a UUID string in their persistent data, and every count or cleanup queries the dungeon
 * box for that tag. Dying, logging in with a trial still active, or leaving the dimension ends the
 * trial through fail, which removes that player's shades and sends them home if they are still
 * inside.
 */
package com.priraren.trial;

import com.priraren.compat.StarWarsCompat;
import com.priraren.crystal.Crystals;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModAttachments;
import com.priraren.registry.ModEntities;
import com.priraren.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The three-stage trial: prove skill over shades, prove insight at the
 * pad (meditation for the Jedi trial, enduring pain for the Sith trial), defeat
 * the guardian. Reward: a crystal, a power from the Star Wars force system,
 * alignment and experience.
 */
@EventBusSubscriber(modid = "starwars_kyber")
public final class Trials {
    /**
     * Persistent-data key on each spawned shade; its value is the owning player's UUID string.
     */
    private static final String TAG = "starwars_kyber_trial";

    private Trials() {}

    // ---- stage 1: shade waves ----
    private static final int[] WAVES = {3, 4, 5};
    // ---- stage 2: insight ----
    private static final int MEDITATE_TICKS = 20 * 15;   // Jedi: still for 15 s
    /**
     * 400 ticks at 20 per second; insight divides progress by this or by MEDITATE_TICKS.
     */
    private static final int ENDURE_TICKS = 20 * 20;     // Sith: survive 20 s
    /**
     * One of these is shown at random to a meditating Jedi every three seconds.
     */
    private static final String[] DOUBTS = {
            "You are not ready.", "Your master would be ashamed.",
            "They will all die because of you.", "Why do you even try?",
            "You are alone."
    };

    /** Enters the trial. Returns false if one is already running or the alignment forbids it. */
    public static boolean start(ServerPlayer p, TrialKind kind) {
        TrialData d = p.getData(ModAttachments.TRIAL);
        if (d.active()) {
            p.displayClientMessage(Component.literal("§7You are already in a trial."), true);
            return false;
        }
        // The path must fit the actor: Jedi trial refuses the deep dark side,
        // Sith trial refuses the strongly light-aligned.
        if (StarWarsCompat.loaded()) {
            // Only checked when the Star Wars mod is present; otherwise either trial is open to
            // anyone. The bounds are strict: alignment -20 may still take the Jedi trial but -21
            // may not, and +20 may still take the Sith trial.
            int alignment = StarWarsCompat.alignment(p);
            if (kind == TrialKind.JEDI && alignment < -20) {
                p.displayClientMessage(Component.literal(
                        "§cThe holocron stays dark. The Jedi will not teach one so deep in the dark side."), true);
                return false;
            }
            if (kind == TrialKind.SITH && alignment > 20) {
                p.displayClientMessage(Component.literal(
                        "§cThe holocron stays cold. The Sith have nothing to say to you, Jedi."), true);
                return false;
            }
        }
        ServerLevel level = p.serverLevel();
        // Six blocks above the world's minimum build height, directly under the player's current
        // column.
        BlockPos origin = new BlockPos(p.getBlockX(), level.getMinBuildHeight() + 6, p.getBlockZ());
        TrialDungeon.build(level, origin, kind);

        // Called before the assignments below, so the new kind, origin and return point are the
        // values that remain afterwards.
        d.end();
        d.kind = kind;
        d.origin = origin;
        d.dim = level.dimension().location().toString();
        // The trial is built in the dimension the player stands in, so the return dimension equals
        // the trial dimension; returnPos is captured before the teleport below moves the player.
        d.returnDim = d.dim;
        d.returnPos = p.blockPosition();

        // Lands the player centred, one block above the origin and 3.5 blocks into the hall, with
        // yaw 0 facing positive z, the direction the stage checks measure progress in.
        p.teleportTo(level, origin.getX() + 0.5, origin.getY() + 1, origin.getZ() + 3.5, 0, 0);
        level.playSound(null, p.blockPosition(), SoundEvents.PORTAL_TRAVEL, SoundSource.PLAYERS, 0.4f, 1.5f);
        p.sendSystemMessage(Component.literal(kind.color + "§l" + kind.title.toUpperCase()
                + "§r§7  Skill, insight, and then the guardian. Walk forward."));
        return true;
    }

    /**
     * Counts only living shades tagged for this player inside the dungeon box widened by 4 blocks,
     * so shades from other players' trials are not included.
     */
    private static List<TrialShade> shades(ServerLevel level, TrialData d, ServerPlayer p) {
        return level.getEntitiesOfClass(TrialShade.class, TrialDungeon.box(d.origin).inflate(4),
                e -> e.isAlive() && p.getUUID().toString()
                        .equals(e.getPersistentData().getString(TAG)));
    }

    /**
     * z and x are block offsets from the origin; the shade stands one block up and faces yaw 180,
     * back along negative z toward the entrance.
     */
    private static void spawn(ServerLevel level, TrialData d, ServerPlayer p, boolean boss, int z, int x) {
        TrialShade shade = ModEntities.TRIAL_SHADE.get().create(level);
        // create may yield null, in which case nothing spawns and the wave is one shade short.
        if (shade == null) return;
        BlockPos at = d.origin.offset(x, 1, z);
        shade.moveTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, 180, 0);
        shade.finalizeSpawn(level, level.getCurrentDifficultyAt(at), MobSpawnType.EVENT, null);
        // setup runs after finalizeSpawn, so the variant's stats, name and weapon are applied
        // last.
        shade.setup(boss ? d.kind.bossVariant : d.kind.shadeVariant, boss ? d.kind.bossName : d.kind.shadeName);
        // Tagged and targeted before being added to the world, so the next shades() query already
        // counts it.
        shade.getPersistentData().putString(TAG, p.getUUID().toString());
        shade.setTarget(p);
        level.addFreshEntity(shade);
        level.sendParticles(ParticleTypes.SOUL, shade.getX(), shade.getY() + 1, shade.getZ(),
                15, 0.3, 0.6, 0.3, 0.02);
        level.playSound(null, at, ModSounds.TRIAL_SHADE_SPAWN.get(), SoundSource.HOSTILE,
                0.7f, boss ? 0.8f : 1.1f);
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post e) {
        // Only server players are handled; client tick events pass through untouched.
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        TrialData d = p.getData(ModAttachments.TRIAL);
        if (!d.active() || d.failed) return;
        ServerLevel level = p.serverLevel();
        // Being in any dimension other than the trial's fails the trial at once.
        if (!level.dimension().location().toString().equals(d.dim)) {
            fail(p, d, "You left the trial.");
            return;
        }
        // Walking m blocks down the hall corresponds to z = origin.z + m.
        int rz = p.getBlockZ() - d.origin.getZ();
        // Within one block of the centre line in x and of PAD_Z in z, and no more than two blocks
        // above the origin; e.g. x offset -1 with rz = PAD_Z + 1 counts.
        boolean onPad = Math.abs(p.getBlockX() - d.origin.getX()) <= 1
                && Math.abs(rz - TrialDungeon.PAD_Z) <= 1 && p.getBlockY() <= d.origin.getY() + 2;

        switch (d.stage) {
            case 0 -> { // the hall
                // Crossing SKILL_Z starts stage 1 and spawns the first wave in the same tick.
                if (rz >= TrialDungeon.SKILL_Z) {
                    d.stage = 1;
                    d.wave = 0;
                    nextWave(level, d, p);
                }
            }
            case 1 -> { // shade waves
                // Checked every 10 ticks; returning here ends the whole handler for this tick.
                if (p.tickCount % 10 != 0) return;
                if (!shades(level, d, p).isEmpty()) return;
                // d.wave reads 1, 2 and 3 as the waves spawn; once it equals WAVES.length and the
                // last wave is dead, the stage advances.
                if (d.wave < WAVES.length) {
                    if (d.wave > 0) { // small gift between waves
                        p.heal(6f);
                        p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, true, false, true));
                    }
                    nextWave(level, d, p);
                } else {
                    // Reset so that insight starts counting from zero.
                    d.stage = 2;
                    d.timer = 0;
                    p.heal(10f);
                    TrialDungeon.openDoor(level, d.origin, TrialDungeon.DOOR2_Z);
                    level.playSound(null, p.blockPosition(), ModSounds.CRYSTAL_SING.get(),
                            SoundSource.BLOCKS, 0.9f, 1.2f);
                    p.sendSystemMessage(Component.literal(d.kind.color
                            + "Skill proven. §7The ray shield falls. " + (d.kind == TrialKind.JEDI
                            ? "In the next chamber, kneel on the pad (sneak) and keep your mind still."
                            : "In the next chamber, stand on the altar and let the pain feed you.")));
                }
            }
            case 2 -> insight(level, d, p, onPad);
            case 3 -> { // the guardian hall
                // The guardian spawns once, 44 blocks down the hall, when the player reaches
                // SANCTUM_Z; bossSpawned blocks a second spawn.
                if (!d.bossSpawned && rz >= TrialDungeon.SANCTUM_Z) {
                    d.bossSpawned = true;
                    spawn(level, d, p, true, 44, 0);
                    p.sendSystemMessage(Component.literal(d.kind.color + "§l" + d.kind.bossName
                            + "§r§7 rises to meet you."));
                    level.playSound(null, p.blockPosition(), SoundEvents.WITHER_SPAWN,
                            SoundSource.HOSTILE, 0.5f, d.kind == TrialKind.JEDI ? 1.6f : 0.7f);
                } else if (d.bossSpawned && p.tickCount % 10 == 0 && shades(level, d, p).isEmpty()) {
                    // Reached once no tagged shade is left alive near the dungeon, checked every
                    // 10 ticks.
                    pass(p, d);
                }
            }
            case 4 -> { // recall
                // 100 ticks, five seconds after passing, the player is sent home.
                if (++d.timer >= 100) sendHome(p, d);
            }
            default -> {}
        }
    }

    private static void nextWave(ServerLevel level, TrialData d, ServerPlayer p) {
        // The post-increment reads the current wave's size and leaves d.wave one-based for the
        // message below.
        int n = WAVES[d.wave++];
        for (int i = 0; i < n; i++) {
            // Spreads shades across x from -4 to +4 with z alternating between 20 and 21; for n =
            // 4, integer division gives x = -4, -2, 1, 4. Math.max avoids dividing by zero for a
            // one-shade wave.
            spawn(level, d, p, false, 20 + (i % 2), -4 + i * 8 / Math.max(1, n - 1));
        }
        p.displayClientMessage(Component.literal(d.kind.color + "Wave " + d.wave + "/" + WAVES.length), true);
    }

    private static void insight(ServerLevel level, TrialData d, ServerPlayer p, boolean onPad) {
        boolean jedi = d.kind == TrialKind.JEDI;
        // Sith need only stand on the altar; Jedi must also sneak.
        boolean holding = onPad && (!jedi || p.isShiftKeyDown());
        if (!holding) {
            // Any break resets progress; the message appears only if more than one second had
            // built up, so brushing the pad edge stays quiet.
            if (d.timer > 20) p.displayClientMessage(Component.literal("§7"
                    + (jedi ? "Your focus breaks. Begin again." : "You flinch. Begin again.")), true);
            d.timer = 0;
            return;
        }
        d.timer++;
        int need = jedi ? MEDITATE_TICKS : ENDURE_TICKS;

        // Doubts and Darkness come at timer 30, 90, 150 and so on, every three seconds.
        if (jedi && d.timer % 60 == 30) {
            p.displayClientMessage(Component.literal("§8§o" + DOUBTS[p.getRandom().nextInt(DOUBTS.length)]), true);
            p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false));
        }
        // Wither lasting three seconds is reapplied every two seconds, so it does not lapse while
        // the player holds.
        if (!jedi && d.timer % 40 == 0) {
            p.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0, false, true));
        }
        if (d.timer % 20 == 0) {
            level.sendParticles(jedi ? ParticleTypes.END_ROD : ParticleTypes.CRIMSON_SPORE,
                    p.getX(), p.getY() + 1, p.getZ(), 10, 0.5, 0.5, 0.5, 0.01);
        }
        // Integer percentage: a Sith at timer 200 of 400 sees 50%.
        if (d.timer % 20 == 0) {
            p.displayClientMessage(Component.literal(d.kind.color
                    + (jedi ? "Meditating" : "Enduring") + "... " + (d.timer * 100 / need) + "%"), true);
        }
        // Completion clears the stage's own effects, fully heals, grants one minute of Absorption
        // and opens the last door.
        if (d.timer >= need) {
            d.stage = 3;
            d.timer = 0;
            p.removeEffect(MobEffects.WITHER);
            p.removeEffect(MobEffects.DARKNESS);
            p.heal(p.getMaxHealth());
            p.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 1200, 0, true, false, true));
            TrialDungeon.openDoor(level, d.origin, TrialDungeon.DOOR3_Z);
            level.playSound(null, p.blockPosition(), ModSounds.CRYSTAL_SING.get(), SoundSource.BLOCKS, 1f, 1f);
            p.sendSystemMessage(Component.literal(d.kind.color
                    + (jedi ? "Your mind is clear." : "The pain is yours now, and so is its strength.")
                    + " §7The last shield falls. The guardian waits."));
        }
    }

    /** Damage dealt by the player during meditation breaks the Jedi focus. */
    @SubscribeEvent
    public static void onHit(LivingIncomingDamageEvent e) {
        // Fires for damage to any living entity; only hits whose source entity is a server player
        // in Jedi insight with progress under way reset anything.
        if (!(e.getSource().getEntity() instanceof ServerPlayer p)) return;
        TrialData d = p.getData(ModAttachments.TRIAL);
        if (d.active() && d.stage == 2 && d.kind == TrialKind.JEDI && d.timer > 0) {
            d.timer = 0;
            p.displayClientMessage(Component.literal("§7You struck out in anger. Begin again."), true);
        }
    }

    private static void pass(ServerPlayer p, TrialData d) {
        // Stage 4 with timer 0 starts the recall countdown in tick.
        d.stage = 4;
        d.timer = 0;
        boolean jedi = d.kind == TrialKind.JEDI;
        if (jedi) {
            d.passedJedi++;
        } else {
            d.passedSith++;
        }
        StarWarsCompat.record(p, "kyber_trials_passed", 1);
        StarWarsCompat.record(p, jedi ? "jedi_trial_passed" : "sith_trial_passed", 1);

        // The reward is the first power from the trial's list the Star Wars force system grants.
        String learned = null;
        // Stops at the first power grantPower accepts; learned stays null if none is accepted.
        for (String power : d.kind.powers) {
            if (StarWarsCompat.grantPower(p, power)) {
                learned = power;
                break;
            }
        }
        StarWarsCompat.shiftAlignment(p, jedi ? 10 : -10, "passed the " + d.kind.title);

        p.giveExperienceLevels(5);
        // Jedi get one of the first three entries of KyberColor.forPlanet for this argument,
        // picked at random; Sith always get red.
        ItemStack gift = new ItemStack(Crystals.preferred(jedi
                ? KyberColor.forPlanet("")[p.getRandom().nextInt(3)]
                : KyberColor.RED));
        // If the inventory cannot take the crystal, it is dropped at the player.
        if (!p.getInventory().add(gift)) p.drop(gift, false);

        p.serverLevel().playSound(null, p.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE,
                SoundSource.PLAYERS, 1f, 1f);
        // The learned power's name comes first; otherwise, with the Star Wars mod loaded, a
        // nothing-left note; otherwise a generic line.
        String what = learned != null
                ? "You have learned §f§l" + pretty(learned) + "§r" + d.kind.color + "."
                : (StarWarsCompat.loaded()
                ? "There is nothing more this trial can teach you, but the Force remembers."
                : "The Force flows through you.");
        p.sendSystemMessage(Component.literal(d.kind.color + "§l" + d.kind.title.toUpperCase()
                + " PASSED. §r" + d.kind.color + what));
    }

    /**
     * Keeps each underscore-separated word's first character and lowercases the rest, so
     * MIND_TRICK becomes Mind Trick; the five ids listed below gain a Force prefix, so CHOKE
     * becomes Force Choke.
     */
    private static String pretty(String power) {
        StringBuilder sb = new StringBuilder();
        for (String w : power.split("_")) {
            sb.append(sb.isEmpty() ? "" : " ").append(w.charAt(0)).append(w.substring(1).toLowerCase());
        }
        return power.equals("CHOKE") || power.equals("LIGHTNING") || power.equals("DRAIN")
                || power.equals("HEAL") || power.equals("SHIELD") ? "Force " + sb : sb.toString();
    }

    private static void sendHome(ServerPlayer p, TrialData d) {
        // Resolves the saved return dimension id, falling back to the overworld when that level is
        // not found.
        ServerLevel home = p.server.getLevel(
                ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.parse(d.returnDim)));
        if (home == null) home = p.server.overworld();
        // Tidy shades left behind before leaving.
        ServerLevel here = p.serverLevel();
        // Shades are removed from the player's current level before the trial data is ended.
        for (TrialShade s : shades(here, d, p)) s.discard();
        d.end();
        // Centred on the return block, keeping the player's current facing.
        p.teleportTo(home, d.returnPos.getX() + 0.5, d.returnPos.getY(), d.returnPos.getZ() + 0.5,
                p.getYRot(), p.getXRot());
    }

    private static void fail(ServerPlayer p, TrialData d, String why) {
        p.sendSystemMessage(Component.literal("§7" + why + " §cThe trial is failed."));
        // Shades are cleared in the trial's dimension, which differs from the player's current one
        // when the failure is for leaving it.
        ServerLevel level = p.server.getLevel(ResourceKey.create(
                Registries.DIMENSION,
                ResourceLocation.parse(d.dim)));
        if (level != null) {
            for (TrialShade s : shades(level, d, p)) s.discard();
        }
        // The player is teleported home only when alive and still inside the dungeon box in the
        // trial dimension; otherwise the data is just ended and the player stays put, or respawns
        // as normal after death.
        boolean inside = p.serverLevel().dimension().location().toString().equals(d.dim)
                && TrialDungeon.box(d.origin).contains(p.position());
        if (inside && p.isAlive()) {
            sendHome(p, d);
        } else {
            d.end();
        }
    }

    @SubscribeEvent
    public static void death(LivingDeathEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        TrialData d = p.getData(ModAttachments.TRIAL);
        // The player is not alive at this point, so fail only ends the data and leaves respawn to
        // the game.
        if (d.active()) fail(p, d, "You fell.");
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        TrialData d = p.getData(ModAttachments.TRIAL);
        // A trial still active at login fails; a player who logged out inside the dungeon is still
        // in the box and is sent home.
        if (d.active()) fail(p, d, "You left the trial.");
    }
}
