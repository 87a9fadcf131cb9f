/*
 * Exercises the mod with the companion Star Wars mod loaded on a dedicated server. It covers the
 * dialogue that starts a shrine ritual, the alignment gate on crystals and trials, the power a
 * passed trial grants, and credits and queries that go through StarWarsCompat. All tests share one
 * host and its overworld, so each puts its player and shrines at coordinates of its own to keep
 * them apart.
 */
package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.compat.CreditChips;
import com.priraren.compat.StarWarsCompat;
import com.priraren.crystal.Crystals;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlocks;
import com.priraren.shrine.KyberShrineBlockEntity;
import com.priraren.trial.TrialKind;
import com.starwarsmod.api.Galaxy;
import com.starwarsmod.force.Alignment;
import com.starwarsmod.force.ForceData;
import com.starwarsmod.force.ForcePowers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class CompanionTest {
    static Host host;
    static ServerLevel level;

    @BeforeAll
    static void load() {
        // Passing StarWarsCompat.SW as the argument has the companion loaded alongside this mod.
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER, StarWarsCompat.SW);
        level = host.server.overworld();
    }

    /**
     * Places a shrine and puts a one-crystal stack of the given colour on it with a plain use. A
     * second use, made while sneaking, asks for the ritual. The sneaking flag is left on for the
     * caller.
     */
    static KyberShrineBlockEntity shrineWith(ServerPlayer p, BlockPos pos, KyberColor color) {
        level.setBlock(pos, ModBlocks.KYBER_SHRINE.get().defaultBlockState(), 3);
        p.setItemSlot(EquipmentSlot.MAINHAND, CrystalTest.crystal(color, 1));
        Host.useItemOn(p, pos);
        // The placement emptied the hand, so this second use falls through to the block's
        // empty-hand use, and sneaking selects the begin path.
        p.setShiftKeyDown(true);
        Host.useItemOn(p, pos);
        return (KyberShrineBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void ritualDialogueStartsTheRitualOnlyWhenCommitted() {
        ServerPlayer p = host.logIn(level, 0.5, 65, 2.5);
        // An empty shrine near the other two. Only the filled shrines are checked below.
        level.setBlock(new BlockPos(-3, 64, 0), ModBlocks.KYBER_SHRINE.get().defaultBlockState(), 3);
        KyberShrineBlockEntity red = shrineWith(p, new BlockPos(0, 64, -1), KyberColor.RED);
        // Reset so that the next shrine's placement starts from a plain, non-sneaking use.
        p.setShiftKeyDown(false);
        KyberShrineBlockEntity shrine = shrineWith(p, new BlockPos(0, 64, 0), KyberColor.BLUE);
        // With the companion loaded, the sneaking use opens the ritual dialogue instead of
        // starting progress, as the 0 below shows.
        assertEquals("kyber_bleeding_ritual", Galaxy.open(p));
        assertEquals(0, shrine.progress());
        // A commit under any other id leaves the ritual unstarted.
        Galaxy.commit(p, "some_other_commit");
        assertEquals(0, shrine.progress());
        // This commit starts the ritual on the shrine used last. The red shrine set up earlier
        // stays at 0.
        Galaxy.commit(p, "kyber_bleed_commit");
        assertEquals(1, shrine.progress());
        assertEquals(0, red.progress());
        // After RITUAL_TICKS the blue crystal has been bled red, alignment reads -25 and the
        // companion has recorded one kyber_bled.
        host.tick(KyberShrineBlockEntity.RITUAL_TICKS);
        assertEquals(KyberColor.RED, Crystals.color(shrine.crystal()));
        assertEquals(-25, StarWarsCompat.alignment(p));
        assertTrue(Galaxy.recorded(p).contains("kyber_bled:1"));
    }

    @Test
    void theDarkSideCannotHealACrystal() {
        ServerPlayer p = host.logIn(level, 100.5, 65, 1.5);
        // After a shift of -31, no dialogue opens, progress stays 0 and the action bar says the
        // crystal recoils.
        Alignment.shift(p, ForceData.get(p), -31, "test");
        KyberShrineBlockEntity shrine = shrineWith(p, new BlockPos(100, 64, 0), KyberColor.RED);
        assertNull(Galaxy.open(p));
        assertEquals(0, shrine.progress());
        assertTrue(CrystalTest.said(p.actionBar, "recoils"));
    }

    @Test
    void alignmentGateRefusesEachTrial() {
        ServerPlayer dark = host.logIn(level, 200.5, 70, 0.5);
        // Each player is shifted 21 toward the side opposite the holocron they use. Both uses fail
        // and neither player is left with an active trial.
        Alignment.shift(dark, ForceData.get(dark), -21, "test");
        assertEquals(InteractionResult.FAIL, TrialTest.useHolocron(dark, TrialKind.JEDI));
        ServerPlayer light = host.logIn(level, 300.5, 70, 0.5);
        Alignment.shift(light, ForceData.get(light), 21, "test");
        assertEquals(InteractionResult.FAIL, TrialTest.useHolocron(light, TrialKind.SITH));
        assertFalse(TrialTest.data(dark).active() || TrialTest.data(light).active());
    }

    @Test
    void passedTrialGrantsTheFirstPowerNotYetKnown() {
        ServerPlayer p = host.logIn(level, 2000.5, 70, 0.5);
        // Force stasis is marked as known first, so the passed trial has to skip it and grant the
        // next power, Tutaminis.
        ForceData.get(p).grantTrialPower(ForcePowers.FORCE_STASIS);
        assertEquals(InteractionResult.SUCCESS, TrialTest.useHolocron(p, TrialKind.JEDI));
        // Runs the trial to its end with TrialTest's helpers: waves cleared, a walk of 30, 300
        // sneaking ticks and the guardian beaten.
        TrialTest.clearWaves(host, p);
        TrialTest.walk(p, 30);
        p.setShiftKeyDown(true);
        host.tick(300);
        TrialTest.defeatGuardian(host, p);
        assertTrue(CrystalTest.said(p.chat, "Tutaminis"));
        // grantTrialPower returns false here, meaning Tutaminis is already held, which shows the
        // trial granted it.
        assertFalse(ForceData.get(p).grantTrialPower(ForcePowers.TUTAMINIS));
        assertEquals(10, StarWarsCompat.alignment(p));
        assertTrue(Galaxy.recorded(p).containsAll(java.util.List.of("kyber_trials_passed:1", "jedi_trial_passed:1")));
    }

    @Test
    void creditsAndQueriesGoThroughTheCompanion() {
        ServerPlayer p = host.logIn(level, 400.5, 70, 0.5);
        // With the companion, credits are a balance it keeps. 100 less 30 leaves 70, a spend of
        // 100 fails without touching the balance, and no items reach the inventory.
        StarWarsCompat.giveCredits(p, 100, "test");
        assertEquals(100, StarWarsCompat.balance(p));
        assertTrue(StarWarsCompat.spend(p, 30));
        assertFalse(StarWarsCompat.spend(p, 100));
        assertEquals(70, StarWarsCompat.balance(p));
        assertTrue(p.getInventory().items.stream().allMatch(ItemStack::isEmpty));

        // Adding 250 heat gives wanted level 2. The era and world name come from the companion,
        // hoth reads as Hoth, and an unknown power name is refused.
        assertTrue(StarWarsCompat.addHeat(p, 250));
        assertEquals(2, StarWarsCompat.wanted(p));
        assertEquals("imperial", StarWarsCompat.era());
        assertEquals("Hoth", StarWarsCompat.worldName("hoth"));
        assertFalse(StarWarsCompat.grantPower(p, "NOT_A_POWER"));
    }

    @Test
    void creditItemsPayWithSmallestBillsAndGiveChange() {
        // The three companion credit items are registered by hand before CreditChips can give
        // them.
        for (String id : new String[]{"credit_case", "credit_stick", "credit_chip"})
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(StarWarsCompat.SW, id), new Item(new Item.Properties()));
        ServerPlayer p = host.logIn(level, 500.5, 70, 0.5);
        // Giving 625 and then taking 75 twice leaves 475, with 3 credit chips among the stacks. A
        // take of 1000 fails.
        CreditChips.give(p, 625);
        assertEquals(625, CreditChips.total(p));
        assertTrue(CreditChips.take(p, 75));
        assertEquals(550, CreditChips.total(p));
        assertTrue(CreditChips.take(p, 75));
        assertEquals(475, CreditChips.total(p));
        assertEquals(3, p.getInventory().items.stream().filter(s -> s.is(StarWarsCompat.swItem("credit_chip"))).mapToInt(ItemStack::getCount).sum());
        assertFalse(CreditChips.take(p, 1000));
    }
}
