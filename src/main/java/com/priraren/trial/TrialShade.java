/*
 * Defines a hostile trial mob whose behaviour hangs off one synced integer variant: odd values are
 * Sith and values of 2 or more are bosses, so variant 3 is both. setup is called once after
 * creation to store the variant and apply the name, boss stats, boss bar and weapon. tick then
 * draws side-coloured particles on the client; on the server it keeps the boss bar's progress and
 * audience current and fires a guardian power on a randomised cooldown. Only the variant is
 * written to NBT, and loading rebuilds the boss bar because the bar itself is not saved.
 */
package com.priraren.trial;

import com.priraren.compat.StarWarsCompat;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Hostile trial opponent. Wields a lightsaber (or a sword as fallback) that it
 * never drops, and carries no loot.
 * Variants: 0 = Jedi shade, 1 = Sith shade, 2 = Jedi guardian (boss),
 * 3 = Sith guardian (boss).
 */
public class TrialShade extends Monster {

    /**
     * Synced so that the client-side particle choice in tick, which calls sith(), sees the same
     * variant the server set in setup.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(TrialShade.class, EntityDataSerializers.INT);

    /**
     * Non-null only for boss variants, created in setup or on load; every boss-only path in tick,
     * die and remove is gated on this null check.
     */
    private ServerBossEvent bossBar;
    /**
     * Ticks left before the next power; it counts down only while the boss has a player target,
     * then resets to a random 80 to 139.
     */
    private int powerCooldown = 100;

    public TrialShade(EntityType<? extends TrialShade> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps the shade from despawning
        // while the trial runs.
        setPersistenceRequired();
        this.xpReward = 10;
    }

    /**
     * Base stats for ordinary shades; setup raises health, damage and knockback resistance on the
     * instance for bosses.
     */
    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.3);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
    }

    public int variant() { return entityData.get(VARIANT); }

    /**
     * Variants 2 and 3 are guardians; 0 and 1 are plain shades.
     */
    public boolean boss() { return variant() >= 2; }

    /**
     * Variants 1 and 3 give true, 0 and 2 give false.
     */
    public boolean sith() { return variant() % 2 == 1; }

    /** Dress and name the shade for its trial. */
    public void setup(int variant, String name) {
        // Stored first because sith() and boss() below read the synced value, not the parameter.
        entityData.set(VARIANT, variant);
        // The colour code goes before the name, so Sith names show red and Jedi names aqua.
        setCustomName(Component.literal((sith() ? "§c" : "§b") + name));
        if (boss()) {
            // Boss values replace the base attributes; the bar is built after the name is set, so
            // getDisplayName already carries it.
            getAttribute(Attributes.MAX_HEALTH).setBaseValue(180.0D);
            getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(9.0D);
            getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.9D);
            bossBar = new ServerBossEvent(getDisplayName(),
                    sith() ? BossEvent.BossBarColor.RED : BossEvent.BossBarColor.BLUE,
                    BossEvent.BossBarOverlay.NOTCHED_10);
        }
        // Needed after changing max health, or a boss would start at the 30 health it spawned with
        // instead of 180.
        setHealth(getMaxHealth());
        // Arm it with a Star Wars lightsaber, falling back to a vanilla sword.
        Item saber = StarWarsCompat.swItem(
                sith() ? "red_lightsaber" : (variant == 2 ? "green_lightsaber" : "blue_lightsaber"));
        // Red for both Sith variants, green for the Jedi guardian (variant 2) and blue for the
        // Jedi shade; if swItem yields null, a boss gets a netherite sword and a shade an iron
        // one.
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(saber != null ? saber
                : (boss() ? Items.NETHERITE_SWORD : Items.IRON_SWORD)));
        // A zero drop chance keeps the weapon from dropping on death.
        setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: staying afloat outranks melee, which outranks idly looking at
        // players.
        goalSelector.addGoal(0, new FloatGoal(this));
        // Speed modifier 1.1 while chasing; true keeps pursuing the target even when it cannot be
        // seen.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1D, true));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16.0F));
        // false means the nearest player is picked without needing line of sight.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public void tick() {
        super.tick();
        // One particle every third tick, smoke for Sith and soul flame for Jedi; the return keeps
        // all server logic below off the client.
        if (level().isClientSide) {
            if (tickCount % 3 == 0) {
                level().addParticle(sith() ? ParticleTypes.SMOKE : ParticleTypes.SOUL_FIRE_FLAME,
                        getRandomX(0.5D), getRandomY(), getRandomZ(0.5D), 0, 0.02D, 0);
            }
            return;
        }
        // Progress is the health fraction, e.g. 90 of 180 shows half full.
        if (bossBar != null && isAlive()) {
            bossBar.setProgress(getHealth() / getMaxHealth());
            // Players within 40 blocks, a squared distance under 1600, are added each tick.
            for (ServerPlayer p : ((ServerLevel) level()).getPlayers(
                    player -> player.distanceToSqr(this) < 40 * 40)) {
                bossBar.addPlayer(p);
            }
            // Iterates a copy because removePlayer changes the collection being walked; anyone at
            // 40 blocks or more, or dead, loses the bar.
            for (ServerPlayer p : List.copyOf(bossBar.getPlayers())) {
                if (p.distanceToSqr(this) >= 40 * 40 || !p.isAlive()) {
                    bossBar.removePlayer(p);
                }
            }
            // Guardians periodically unleash a power on their target.
            if (getTarget() instanceof Player target && --powerCooldown <= 0) {
                // The decrement sits after the instanceof test, so a boss with no player target
                // holds its countdown.
                usePower(target);
                // nextInt(60) gives 0 to 59, so the next power comes 80 to 139 ticks later.
                powerCooldown = 80 + random.nextInt(60);
            }
        }
    }

    /**
     * Picks one of three powers: within 8 blocks there is a coin-flip chance of the sonic burst;
     * otherwise Sith guardians strike with lightning and Jedi guardians heal themselves for 12, so
     * a distant Jedi guardian only ever heals.
     */
    private void usePower(Player target) {
        ServerLevel level = (ServerLevel) level();
        if (random.nextBoolean() && distanceToSqr(target) < 8 * 8) {
            // Sonic burst: knock back and hurt.
            Vec3 push = target.position().subtract(position()).normalize()
                    .scale(1.6D);
            // Horizontal direction from shade to target scaled to 1.6 plus a fixed 0.5 lift;
            // hurtMarked makes the server send the new velocity to the player's client.
            target.push(push.x, 0.5D, push.z);
            target.hurtMarked = true;
            target.hurt(damageSources().mobAttack(this), 3.0F);
            level.playSound(null, blockPosition(), SoundEvents.WARDEN_SONIC_BOOM,
                    SoundSource.HOSTILE, 0.6F, 1.5F);
            level.sendParticles(ParticleTypes.SONIC_BOOM, getX(), getEyeY(), getZ(),
                    1, 0, 0, 0, 0);
        } else if (sith()) {
            // 5 damage as indirect magic, followed by a spark trail from the shade's eyes to one
            // block above the target's feet.
            target.hurt(damageSources().indirectMagic(this, this), 5.0F);
            Vec3 eye = getEyePosition();
            Vec3 targetEye = target.position().add(0, 1.0D, 0);
            for (int i = 0; i <= 12; i++) {
                // i / 12.0 runs 0, 1/12 … 1, so the 13 points include both ends exactly.
                Vec3 point = eye.lerp(targetEye, i / 12.0D);
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK, point.x, point.y,
                        point.z, 3, 0.1D, 0.1D, 0.1D, 0.05D);
            }
            level.playSound(null, blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT,
                    SoundSource.HOSTILE, 0.5F, 1.6F);
        } else {
            // Jedi guardian heals itself.
            heal(12.0F);
            level.sendParticles(ParticleTypes.END_ROD, getX(), getY() + 1.0D, getZ(),
                    20, 0.4D, 0.8D, 0.4D, 0.02D);
            level.playSound(null, blockPosition(), SoundEvents.BEACON_POWER_SELECT,
                    SoundSource.HOSTILE, 0.8F, 1.4F);
        }
    }

    @Override
    public void die(DamageSource src) {
        super.die(src);
        // Clears viewers so the bar does not linger while the body plays its death animation.
        if (bossBar != null) bossBar.removeAllPlayers();
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        super.remove(reason);
        // Also covers removal without death, such as discard, where die never runs.
        if (bossBar != null) bossBar.removeAllPlayers();
    }

    @Override
    public boolean removeWhenFarAway(double distance) { return false; }

    @Override
    protected boolean shouldDropLoot() { return false; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the variant needs storing here; the name, attributes and equipment are saved by the
        // base entity.
        tag.putInt("Variant", variant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, so an entity saved without it loads as a plain Jedi shade.
        int saved = tag.getInt("Variant");
        entityData.set(VARIANT, saved);
        // The bar is not saved, so a loaded boss gets a fresh one here; the colour uses the same
        // odd-is-Sith rule as sith().
        if (saved >= 2 && bossBar == null) {
            bossBar = new ServerBossEvent(getDisplayName(),
                    saved % 2 == 1 ? BossEvent.BossBarColor.RED : BossEvent.BossBarColor.BLUE,
                    BossEvent.BossBarOverlay.NOTCHED_10);
        }
    }
}
