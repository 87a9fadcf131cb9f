/*
 * Drives the trial feature end to end on one dedicated-server host and overworld, loaded once and
 * shared by every test. A holocron use starts a run and records an origin in the player's
 * TrialData. walk then places the player at a z offset from that origin, and host.tick lets the
 * dungeon react. Progress is read as TrialData.stage: 2 after the waves, 3 after the insight pad,
 * 4 after the guardian. Each test works at its own x coordinate.
 */
package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.crystal.Crystals;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModAttachments;
import com.priraren.registry.ModEntities;
import com.priraren.registry.ModItems;
import com.priraren.trial.TrialData;
import com.priraren.trial.TrialDungeon;
import com.priraren.trial.TrialKind;
import com.priraren.trial.TrialShade;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class TrialTest {
    static Host host;
    static ServerLevel level;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER);
        level = host.server.overworld();
    }

    static TrialData data(ServerPlayer p) { return p.getData(ModAttachments.TRIAL); }

    static InteractionResult useHolocron(ServerPlayer p, TrialKind kind) {
        // Replaces whatever is in the main hand: JEDI gets the Jedi holocron and any other kind
        // the Sith one.
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(kind == TrialKind.JEDI ? ModItems.JEDI_TRIAL_HOLOCRON.get() : ModItems.SITH_TRIAL_HOLOCRON.get()));
        return Host.useItem(p, InteractionHand.MAIN_HAND);
    }

    static ServerPlayer enter(Host host, int x, TrialKind kind) {
        // x + 0.5, 70, 0.5 is the home point, e.g. 2000.5, 70, 0.5 for x 2000; the pass and relog
        // tests expect the player back there.
        ServerPlayer p = host.logIn(host.server.overworld(), x + 0.5, 70, 0.5);
        assertEquals(InteractionResult.SUCCESS, useHolocron(p, kind));
        return p;
    }

    static void walk(ServerPlayer p, int rz) {
        BlockPos o = data(p).origin;
        // Stands on the floor one block above the origin, rz blocks along z and centred in the
        // block: 9 is the wave hall, 30 the insight pad, 37 the guardian hall.
        p.setPos(o.getX() + 0.5, o.getY() + 1, o.getZ() + rz + 0.5);
    }

    static List<TrialShade> shades(ServerPlayer p) {
        // Searches the dungeon box widened by 4 blocks on each side and keeps only living shades,
        // so killed ones drop out of the next count.
        return p.serverLevel().getEntitiesOfClass(TrialShade.class, TrialDungeon.box(data(p).origin).inflate(4), TrialShade::isAlive);
    }

    static void killShades(ServerPlayer p) {
        // 1000 damage is well past the 180 health the guardian test checks.
        for (TrialShade s : shades(p)) s.hurt(p.damageSources().playerAttack(p), 1000);
    }

    /** Walks into the hall and clears the three waves. */
    static void clearWaves(Host host, ServerPlayer p) {
        walk(p, 9);
        host.tick(1);
        // Waves of 3, 4 and 5 shades; after each kill, 10 ticks pass before the next count.
        for (int size : new int[]{3, 4, 5}) {
            assertEquals(size, shades(p).size());
            killShades(p);
            host.tick(10);
        }
        assertEquals(2, data(p).stage);
    }

    /** From the insight stage: the guardian hall, the guardian's death and the pass. */
    static void defeatGuardian(Host host, ServerPlayer p) {
        walk(p, 37);
        host.tick(1);
        assertTrue(shades(p).get(0).boss());
        killShades(p);
        host.tick(10);
        assertEquals(4, data(p).stage);
    }

    @Test
    void holocronBuildsTheDungeonUnderThePlayerAndRefusesASecondTrial() {
        ServerPlayer p = enter(host, 1000, TrialKind.JEDI);
        TrialData d = data(p);
        // The origin takes the player's x and z 0, six blocks above the minimum build height; the
        // player lands one block over it, at z 3.5.
        assertEquals(new BlockPos(1000, level.getMinBuildHeight() + 6, 0), d.origin);
        assertEquals(new Vec3(1000.5, d.origin.getY() + 1, 3.5), p.position());
        // This block at z+24, one above the origin, is glass until the waves are cleared; the Jedi
        // run then finds it air.
        assertEquals(Blocks.LIGHT_BLUE_STAINED_GLASS, level.getBlockState(d.origin.offset(0, 1, 24)).getBlock());

        // The holocron is still in hand, so a second use while active fails, says why on the
        // action bar and leaves the item in place.
        assertEquals(InteractionResult.FAIL, Host.useItem(p, InteractionHand.MAIN_HAND));
        assertTrue(CrystalTest.said(p.actionBar, "already in a trial"));
        assertEquals(ModItems.JEDI_TRIAL_HOLOCRON.get(), p.getMainHandItem().getItem());
    }

    @Test
    void jediTrialRunsToItsPassAndSendsThePlayerHome() {
        ServerPlayer p = enter(host, 2000, TrialKind.JEDI);
        BlockPos o = data(p).origin;
        clearWaves(host, p);
        assertTrue(level.getBlockState(o.offset(0, 1, 24)).isAir());

        walk(p, 30);
        p.setShiftKeyDown(true);
        host.tick(100);
        // The player hitting itself resets the insight timer to 0, discarding the 100 sneaking
        // ticks.
        Host.attack(p, p);
        assertEquals(0, data(p).timer);
        // 299 ticks keep stage 2 and the 300th gives 3, so 300 ticks after the reset are needed;
        // the block at z+36 then opens.
        host.tick(299);
        assertEquals(2, data(p).stage);
        host.tick(1);
        assertEquals(3, data(p).stage);
        assertTrue(level.getBlockState(o.offset(0, 1, 36)).isAir());

        defeatGuardian(host, p);
        // Pass rewards: the Jedi pass count, experience level 5, a blue, green or yellow crystal
        // and a PASSED chat line.
        assertEquals(1, data(p).passedJedi);
        assertEquals(5, p.experienceLevel);
        assertTrue(p.getInventory().items.stream().anyMatch(s -> java.util.EnumSet.of(KyberColor.BLUE, KyberColor.GREEN, KyberColor.YELLOW).contains(Crystals.color(s))));
        assertTrue(CrystalTest.said(p.chat, "PASSED"));

        // 100 ticks later the run is over and the player is back at the home point.
        host.tick(100);
        assertFalse(data(p).active());
        assertEquals(new Vec3(2000.5, 70, 0.5), p.position());
    }

    @Test
    void sithInsightNeedsOnlyStandingOnThePad() {
        ServerPlayer p = enter(host, 3000, TrialKind.SITH);
        clearWaves(host, p);
        // No sneak key is set here, unlike the Jedi run, and stage 3 is checked only after 400
        // ticks.
        walk(p, 30);
        host.tick(400);
        assertEquals(3, data(p).stage);
    }

    @Test
    void deathLeavingAndLoggingInFailTheTrial() {
        ServerPlayer dies = enter(host, 4000, TrialKind.JEDI);
        walk(dies, 9);
        host.tick(1);
        Vec3 at = dies.position();
        // Death ends the run and removes the shades without moving the player.
        dies.hurt(dies.damageSources().playerAttack(dies), 1000);
        assertFalse(data(dies).active());
        assertTrue(shades(dies).isEmpty());
        assertEquals(at, dies.position());

        ServerPlayer leaves = enter(host, 5000, TrialKind.SITH);
        leaves.teleportTo(host.server.getLevel(Level.NETHER), 0, 70, 0, 0, 0);
        host.tick(1);
        assertFalse(data(leaves).active());

        ServerPlayer relogs = enter(host, 6000, TrialKind.JEDI);
        walk(relogs, 9);
        host.tick(1);
        // Logging the same player in again ends the run, clears its shades and sends the player
        // home.
        host.logIn(relogs);
        assertFalse(data(relogs).active());
        assertTrue(shades(relogs).isEmpty());
        assertEquals(new Vec3(6000.5, 70, 0.5), relogs.position());
    }

    @Test
    void guardiansHave180HealthABossBarNearbyAndAWeaponThatNeverDrops() throws ReflectiveOperationException {
        // Reads the private bossBar field by reflection, so renaming that field breaks this test.
        Field bar = TrialShade.class.getDeclaredField("bossBar");
        bar.setAccessible(true);
        // The shade stands at x 7000.5: this player is 30 blocks away and the next 45, and only
        // the nearer one is expected on the bar.
        ServerPlayer near = host.logIn(level, 7030.5, 70, 0.5);
        host.logIn(level, 7045.5, 70, 0.5);
        for (TrialKind kind : TrialKind.values()) {
            TrialShade s = ModEntities.TRIAL_SHADE.get().create(level);
            s.moveTo(7000.5, 70, 0.5, 0, 0);
            s.setup(kind.bossVariant, kind.bossName);
            level.addFreshEntity(s);
            assertEquals(180, s.getHealth());
            assertTrue(s.getCustomName().getString().endsWith(kind.bossName));
            assertEquals(Items.NETHERITE_SWORD, s.getMainHandItem().getItem());
            host.tick(1);
            assertEquals(List.of(near), List.copyOf(((ServerBossEvent) bar.get(s)).getPlayers()));

            TrialShade copy = ModEntities.TRIAL_SHADE.get().create(level);
            // A save and load round trip keeps the variant and the 180 max health.
            copy.load(s.saveWithoutId(new CompoundTag()));
            assertEquals(kind.bossVariant, copy.variant());
            assertEquals(180, copy.getMaxHealth());

            s.hurt(near.damageSources().playerAttack(near), 1000);
            host.tick(1);
            assertTrue(((ServerBossEvent) bar.get(s)).getPlayers().isEmpty());
            // After 24 more ticks no item entity may lie within 2 blocks of the shade's spawn
            // column, so its sword is not dropped.
            host.tick(24);
            assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(7000, 69, 0, 7001, 72, 1).inflate(2)).isEmpty());
        }
    }

    @Test
    void trialDataSavesTheRunAndThePassStatistics() {
        ServerPlayer p = host.logIn(level, 8000.5, 70, 0.5);
        TrialData d = data(p);
        // Fields are set directly, then saved with the player and loaded into a new ServerPlayer.
        d.kind = TrialKind.SITH;
        d.stage = 2;
        d.timer = 17;
        d.origin = new BlockPos(8000, -58, 0);
        d.dim = "minecraft:overworld";
        d.passedJedi = 2;
        ServerPlayer back = new ServerPlayer(host.server, level);
        back.load(p.saveWithoutId(new CompoundTag()));
        TrialData e = data(back);
        assertEquals(List.of(TrialKind.SITH, 2, 17, d.origin, d.dim, 2), List.of(e.kind, e.stage, e.timer, e.origin, e.dim, e.passedJedi));

        // end clears the run but keeps the pass count.
        e.end();
        assertFalse(e.active());
        assertEquals(2, e.passedJedi);
        CompoundTag unknown = d.serializeNBT(RegistryAccess.EMPTY);
        // d still holds the Sith run; with its kind renamed to an unknown one, loading leaves e
        // inactive though stage 2 is still read.
        unknown.putString("Kind", "GREY");
        e.deserializeNBT(RegistryAccess.EMPTY, unknown);
        assertFalse(e.active());
        assertEquals(2, e.stage);
    }
}
