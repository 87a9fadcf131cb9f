package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.crystal.KyberClusterBlock;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModFeatures;
import com.priraren.registry.ModItems;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class GrottoTest {
    static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER);
    }

    static AABB around(BlockPos p) {
        return new AABB(p.getX() - 2, p.getY() - 2, p.getZ() - 2, p.getX() + 3, p.getY() + 3, p.getZ() + 3);
    }

    static boolean place(ServerLevel level, BlockPos origin, long seed) {
        return ModFeatures.KYBER_GROTTO.get().place(new FeaturePlaceContext<>(level, RandomSource.create(seed), origin, NoneFeatureConfiguration.INSTANCE));
    }

    @Test
    void grottoCarvesACaveAndHangsClustersOfThePlanetsColours() {
        ServerLevel hoth = host.server.createLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("starwarsmod", "hoth")));
        BlockPos o = new BlockPos(0, 40, 0);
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
            assertTrue(Set.of(KyberColor.CYAN, KyberColor.BLUE).contains(s.getValue(KyberClusterBlock.COLOR)), s.toString());
            Direction facing = s.getValue(AmethystClusterBlock.FACING);
            BlockPos wall = p.relative(facing.getOpposite());
            assertTrue(hoth.getBlockState(wall).isFaceSturdy(hoth, wall, facing), p + " " + facing);
        }
        assertTrue(caveAir > 10 && clusters > 0, caveAir + " " + clusters);
    }

    @Test
    void grottoPlacesNothingOutsideBuildHeightOrInAir() {
        ServerLevel level = host.server.overworld();
        BlockPos top = new BlockPos(0, 317, 0);
        level.setBlock(top, Blocks.STONE.defaultBlockState(), 3);
        assertFalse(place(level, top, 1));
        assertEquals(Blocks.STONE, level.getBlockState(top).getBlock());
        assertFalse(place(level, new BlockPos(0, 100, 0), 1));
        assertTrue(level.getBlockState(new BlockPos(0, 100, 0)).is(Blocks.AIR));
    }

    @Test
    void brokenClusterDropsItsColoursCrystalToAPickaxeOnly() {
        ServerLevel level = host.server.overworld();
        ServerPlayer p = host.logIn(level, 0.5, 61, 0.5);
        BlockPos at = new BlockPos(0, 60, 0);
        BlockState cluster = ModBlocks.KYBER_CLUSTER.get().defaultBlockState().setValue(KyberClusterBlock.COLOR, KyberColor.PURPLE);
        level.setBlock(at, cluster, 3);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
        assertTrue(Host.destroyBlock(p, at));
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, around(at));
        assertEquals(1, drops.size());
        assertEquals(ModItems.CRYSTALS.get(KyberColor.PURPLE).get(), drops.get(0).getItem().getItem());
        drops.get(0).discard();

        level.setBlock(at, cluster, 3);
        p.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertTrue(Host.destroyBlock(p, at));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, around(at)).isEmpty());
    }
}
