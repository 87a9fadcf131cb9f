/*
 * Carves a small hollow ellipsoid around the origin, then lines its air cells with kyber cluster
 * blocks. Each cluster faces away from the sturdy wall it rests on and takes its colour from the
 * palette that KyberColor.forPlanet picks for the level's dimension path. Carving must finish
 * first, because the second pass reads back which cells are air. The feature reports success only
 * if at least one cluster was set.
 */
package com.priraren.crystal;

import com.priraren.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A small ellipsoid cave carved into stone. Kyber clusters cling to the cave walls, coloured
 * from the planet's palette.
 */
public class KyberGrottoFeature extends Feature<NoneFeatureConfiguration> {
    public KyberGrottoFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        BlockPos origin = ctx.origin();
        RandomSource random = ctx.random();
        // Checks 4 blocks above and below, a margin beyond the fixed vertical radius of 2.
        if (level.isOutsideBuildHeight(origin.getY() - 4) || level.isOutsideBuildHeight(origin.getY() + 4)) {
            return false;
        }
        // Only carve into stone or other solid blocks.
        if (!level.getBlockState(origin).is(BlockTags.BASE_STONE_OVERWORLD) && !level.getBlockState(origin).isSolidRender(level, origin)) {
            return false;
        }
        KyberColor[] palette = KyberColor.forPlanet(level.getLevel().dimension().location().getPath());

        // Horizontal radii are 2 or 3, chosen on their own, so the scanned box is at most 7x5x7.
        int rx = 2 + random.nextInt(2);
        int ry = 2;
        int rz = 2 + random.nextInt(2);
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-rx, -ry, -rz), origin.offset(rx, ry, rz))) {
            // Normalised ellipsoid distance, where a cell is inside when the sum is at most 1.
            // With rx=3, dx=3 gives 9/9 = 1.0 and stays inside when dy=dz=0. With rx=2 and ry=2,
            // dx=2 and dy=1 give 1 + 0.25, which is outside.
            double dist = sq(pos.getX() - origin.getX(), rx) + sq(pos.getY() - origin.getY(), ry) + sq(pos.getZ() - origin.getZ(), rz);
            // Hollow the ellipsoid, leaving unbreakable blocks alone.
            if (dist <= 1.0 && level.getBlockState(pos).getDestroySpeed(level, pos) >= 0) {
                setBlock(level, pos, Blocks.CAVE_AIR.defaultBlockState());
            }
        }

        int placed = 0;
        // Scans the same box again. Air that lay just outside the ellipsoid can also receive
        // clusters.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-rx, -ry, -rz), origin.offset(rx, ry, rz))) {
            // A random float is drawn only for air cells, thanks to short-circuiting. Each air
            // cell then has about a 35% chance of being tried.
            if (!level.getBlockState(pos).isAir() || random.nextFloat() > 0.35F) continue;
            for (Direction dir : Direction.values()) {
                // The wall is the neighbour on the side opposite dir, so the cluster points out of
                // it. For dir UP the block below is checked, giving a floor cluster that points
                // up.
                BlockPos wall = pos.relative(dir.getOpposite());
                if (level.getBlockState(wall).isFaceSturdy(level, wall, dir)) {
                    BlockState state = ModBlocks.KYBER_CLUSTER.get().defaultBlockState()
                            .setValue(AmethystClusterBlock.FACING, dir)
                            .setValue(KyberClusterBlock.COLOR, palette[random.nextInt(palette.length)]);
                    // immutable() is needed because betweenClosed hands out one mutable position
                    // that it reuses.
                    setBlock(level, pos.immutable(), state);
                    placed++;
                    // The break allows one cluster per cell. When several walls are sturdy, the
                    // first in Direction.values() order wins.
                    break;
                }
            }
        }
        return placed > 0;
    }

    /**
     * Gives (delta/radius)^2. Both values stay at 3 or below, so the int squares cannot overflow
     * before the cast.
     */
    private static double sq(int delta, int radius) {
        return (double) (delta * delta) / (radius * radius);
    }
}
