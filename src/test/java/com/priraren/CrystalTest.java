/*
 * Tests the shrine and crystal flow without the companion. It covers setting a crystal and taking
 * it back, the ritual that bleeds a crystal and then heals it with its rewards, cancelling by
 * walking away, drops on breaking, saving and client sync, and the grotto feature's carving and
 * cluster placement. Before each test, shrineAndPlayer builds a fresh shrine and logs in a player
 * 100 blocks further along x than the last, so tests sharing the one overworld do not meet.
 */
package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.crystal.Crystals;
import com.priraren.crystal.KyberClusterBlock;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModFeatures;
import com.priraren.registry.ModItems;
import com.priraren.shrine.KyberShrineBlockEntity;

import java.util.List;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class CrystalTest {
    static Host host;
    static ServerLevel level;
    /**
     * Shared across tests. It is read and then incremented, which gives shrine x values of 0, 100,
     * 200 and so on.
     */
    static int next;
    BlockPos pos;
    ServerPlayer p;
    KyberShrineBlockEntity shrine;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER);
        level = host.server.overworld();
    }

    @BeforeEach
    void shrineAndPlayer() {
        pos = new BlockPos(100 * next++, 64, 0);
        level.setBlock(pos, ModBlocks.KYBER_SHRINE.get().defaultBlockState(), 3);
        shrine = (KyberShrineBlockEntity) level.getBlockEntity(pos);
        // The player stands just south of the shrine's block, beside it.
        p = host.logIn(level, pos.getX() + 0.5, 65, 1.5);
    }

    /**
     * A stack of the crystal item registered for that colour. CompanionTest reuses it.
     */
    static ItemStack crystal(KyberColor c, int count) {
        return new ItemStack(ModItems.CRYSTALS.get(c).get(), count);
    }

    /** The player uses the shrine, holding the stack, sneaking or not. */
    void use(ItemStack held, boolean sneak) {
        // The given stack object is put in the hand itself, so callers can see the shrine take
        // from it.
        p.setItemSlot(EquipmentSlot.MAINHAND, held);
        p.setShiftKeyDown(sneak);
        Host.useItemOn(p, pos);
    }

    /**
     * True if any message's text contains the fragment. It is used on both action-bar and chat
     * lists.
     */
    static boolean said(List<Component> messages, String text) {
        return messages.stream().anyMatch(m -> m.getString().contains(text));
    }

    @Test
    void crystalIsSetOnTheShrineAndTakenBack() {
        ItemStack two = crystal(KyberColor.BLUE, 2);
        // A plain use sets one crystal of the two on the shrine and leaves one in the hand.
        use(two, false);
        assertEquals(1, two.getCount());
        assertEquals(KyberColor.BLUE, Crystals.color(shrine.crystal()));
        assertTrue(said(p.actionBar, "bleed it"));

        // A plain empty-handed use gives the crystal back to the inventory.
        use(ItemStack.EMPTY, false);
        assertTrue(shrine.crystal().isEmpty());
        assertTrue(p.getInventory().items.stream().anyMatch(s -> Crystals.color(s) == KyberColor.BLUE));
    }

    @Test
    void ritualBleedsACrystalRedThenHealsItWhite() {
        use(crystal(KyberColor.GREEN, 1), false);
        // A sneaking empty-handed use starts the ritual, and progress counts from 1.
        use(ItemStack.EMPTY, true);
        assertEquals(1, shrine.progress());
        host.tick(KyberShrineBlockEntity.RITUAL_TICKS);
        // Bleeding turns green into red, resets progress to 0, and rewards 3 levels and strength.
        assertEquals(KyberColor.RED, Crystals.color(shrine.crystal()));
        assertEquals(0, shrine.progress());
        assertEquals(3, p.experienceLevel);
        assertTrue(p.hasEffect(MobEffects.DAMAGE_BOOST));

        // A second ritual on the red crystal heals it white, adds 3 more levels (6 in all) and
        // gives regeneration.
        use(ItemStack.EMPTY, true);
        host.tick(KyberShrineBlockEntity.RITUAL_TICKS);
        assertEquals(KyberColor.WHITE, Crystals.color(shrine.crystal()));
        assertEquals(6, p.experienceLevel);
        assertTrue(p.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void walkingAwayCancelsTheRitual() {
        use(crystal(KyberColor.BLUE, 1), false);
        use(ItemStack.EMPTY, true);
        // The player is moved 6 blocks along x after 10 ticks. One tick later the ritual is
        // cancelled and the crystal is left blue.
        host.tick(10);
        p.setPos(pos.getX() + 6.5, 65, 0.5);
        host.tick(1);
        assertEquals(0, shrine.progress());
        assertEquals(KyberColor.BLUE, Crystals.color(shrine.crystal()));
        assertTrue(said(p.actionBar, "unchanged"));
    }

    @Test
    void emptyShrineOnlyAsksForACrystal() {
        // Sneaking at an empty shrine starts nothing and only prompts for a crystal.
        use(ItemStack.EMPTY, true);
        assertEquals(0, shrine.progress());
        assertTrue(said(p.actionBar, "Set a kyber crystal"));
    }

    @Test
    void brokenShrineDropsItselfAndItsCrystal() {
        use(crystal(KyberColor.YELLOW, 1), false);
        // Breaking the shrine yields both its crystal and the shrine item.
        assertTrue(Host.destroyBlock(p, pos));
        List<Item> drops = level.getEntitiesOfClass(ItemEntity.class, around(pos)).stream().map(e -> e.getItem().getItem()).toList();
        assertTrue(drops.containsAll(List.of(ModItems.CRYSTALS.get(KyberColor.YELLOW).get(), ModItems.KYBER_SHRINE.get())), drops.toString());
    }

    @Test
    void crystalAndProgressSurviveSaveAndReachTheClient() {
        use(crystal(KyberColor.ORANGE, 1), false);
        use(ItemStack.EMPTY, true);
        // Progress started at 1, so 30 ticks bring it to 31. A new block entity loaded from the
        // save keeps the crystal and the progress.
        host.tick(30);
        KyberShrineBlockEntity loaded = new KyberShrineBlockEntity(pos, shrine.getBlockState());
        loaded.loadWithComponents(shrine.saveWithoutMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        assertEquals(KyberColor.ORANGE, Crystals.color(loaded.crystal()));
        assertEquals(31, loaded.progress());

        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        client.setBlock(pos, shrine.getBlockState(), 3);
        KyberShrineBlockEntity mirror = (KyberShrineBlockEntity) client.getBlockEntity(pos);
        // The update packet's tag copies the crystal and progress to a client-side shrine. One
        // client tick moves it to 32 and spawns particles.
        mirror.handleUpdateTag(((ClientboundBlockEntityDataPacket) shrine.getUpdatePacket()).getTag(), RegistryAccess.EMPTY);
        assertEquals(KyberColor.ORANGE, Crystals.color(mirror.crystal()));
        client.tick();
        assertEquals(32, mirror.progress());
        assertTrue(client.particles > 0);
    }

    static AABB around(BlockPos p) {
        // Spans 2 below to 3 above the block's corner on each axis, a 5-block cube centred on the
        // block that is wide enough to catch scattered drops.
        return new AABB(p.getX() - 2, p.getY() - 2, p.getZ() - 2, p.getX() + 3, p.getY() + 3, p.getZ() + 3);
    }

    static boolean place(ServerLevel level, BlockPos origin, long seed) {
        // Runs the grotto feature directly with a fixed seed, so the same seed carves the same
        // cave each run.
        return ModFeatures.KYBER_GROTTO.get().place(new FeaturePlaceContext<>(level, RandomSource.create(seed), origin, NoneFeatureConfiguration.INSTANCE));
    }

    @Test
    void grottoCarvesACaveAndHangsClustersOfThePlanetsColours() {
        // A dimension named hoth. The assertions below accept only cyan or blue clusters there.
        ServerLevel hoth = host.server.createLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("hoth")));
        BlockPos o = new BlockPos(0, 40, 0);
        // Fills the 11 by 9 by 11 box at offsets -5..5, -4..4 and -5..5 with stone. Bedrock goes
        // just above the origin so the test can check that the carve leaves it.
        for (BlockPos p : BlockPos.betweenClosed(o.offset(-5, -4, -5), o.offset(5, 4, 5))) hoth.setBlock(p, Blocks.STONE.defaultBlockState(), 3);
        hoth.setBlock(o.above(), Blocks.BEDROCK.defaultBlockState(), 3);

        assertTrue(place(hoth, o, 7));
        assertEquals(Blocks.BEDROCK, hoth.getBlockState(o.above()).getBlock());
        int caveAir = 0, clusters = 0;
        for (BlockPos p : BlockPos.betweenClosed(o.offset(-5, -4, -5), o.offset(5, 4, 5))) {
            BlockState s = hoth.getBlockState(p);
            if (s.is(Blocks.CAVE_AIR)) caveAir++;
            if (!s.is(ModBlocks.KYBER_CLUSTER.get())) continue;
            clusters++;
            assertTrue(Set.of(KyberColor.CYAN, KyberColor.BLUE).contains(s.getValue(KyberClusterBlock.COLOR)));
            Direction facing = s.getValue(AmethystClusterBlock.FACING);
            // The wall is the block opposite the cluster's facing, and its face toward the cluster
            // must be sturdy.
            BlockPos wall = p.relative(facing.getOpposite());
            assertTrue(hoth.getBlockState(wall).isFaceSturdy(hoth, wall, facing));
        }
        // Needs more than 10 cave-air blocks and at least one cluster. Both counts go into the
        // failure message.
        assertTrue(caveAir > 10 && clusters > 0, caveAir + " " + clusters);
    }

    @Test
    void grottoPlacesNothingOutsideBuildHeightOrInAir() {
        // At y 317 the feature places nothing and the stone stays. At y 100 in open air it also
        // places nothing.
        BlockPos top = new BlockPos(0, 317, 0);
        level.setBlock(top, Blocks.STONE.defaultBlockState(), 3);
        assertFalse(place(level, top, 1));
        assertEquals(Blocks.STONE, level.getBlockState(top).getBlock());
        assertFalse(place(level, new BlockPos(0, 100, 0), 1));
        assertTrue(level.getBlockState(new BlockPos(0, 100, 0)).is(Blocks.AIR));
    }

    @Test
    void brokenClusterDropsItsColoursCrystalToAPickaxeOnly() {
        // Two blocks east of the shrine, clear of it.
        BlockPos at = pos.offset(2, 0, 0);
        BlockState cluster = ModBlocks.KYBER_CLUSTER.get().defaultBlockState().setValue(KyberClusterBlock.COLOR, KyberColor.PURPLE);
        level.setBlock(at, cluster, 3);
        // With an iron pickaxe, a purple cluster drops exactly one purple crystal. That drop is
        // discarded so the empty-hand check below starts with no items around.
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
        assertTrue(Host.destroyBlock(p, at));
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, around(at));
        assertEquals(1, drops.size());
        assertEquals(ModItems.CRYSTALS.get(KyberColor.PURPLE).get(), drops.get(0).getItem().getItem());
        drops.get(0).discard();

        level.setBlock(at, cluster, 3);
        // Broken with an empty hand, the cluster drops nothing.
        p.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertTrue(Host.destroyBlock(p, at));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, around(at)).isEmpty());
    }
}
