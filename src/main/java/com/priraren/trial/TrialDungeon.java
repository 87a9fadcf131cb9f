package com.priraren.trial;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The trial dungeon: a walled hall split by three cross walls. The first wall
 * has an open doorway; the other two are sealed with the kind's shield block
 * until opened.
 *
 * <p>Coordinates are relative to the origin (x in [-7,7], y in [0,8], z in [-1,47]).
 */
public final class TrialDungeon {

    /**
     * The interior is x in [-6,6], y in [1,7] and z in [0,46]. The shell is one block outside
     * that: walls at x=±7, floor y=0, roof y=8, end walls z=-1 and z=47.
     */
    public static final int HALF_W = 6, HEIGHT = 7, LENGTH = 46;
    /**
     * Cross walls stand at z=8 (SKILL_Z-1), 24 and 36. The pad at z=30 lies between the second and
     * third walls.
     */
    public static final int SKILL_Z = 9, INSIGHT_Z = 25, PAD_Z = 30, SANCTUM_Z = 37;
    public static final int DOOR2_Z = 24, DOOR3_Z = 36;

    private TrialDungeon() {}

    public static void build(ServerLevel level, BlockPos o, TrialKind k) {
        // clear mobs left in the area
        for (Entity e : level.getEntities((Entity) null, box(o), m -> m instanceof Mob)) e.discard();

        // Every block of the box is written, so the interior is cleared to air and anything
        // previously inside is replaced.
        for (int x = -HALF_W - 1; x <= HALF_W + 1; x++)
            for (int y = 0; y <= HEIGHT + 1; y++)
                for (int z = -1; z <= LENGTH + 1; z++) {
                    boolean shell = x == -HALF_W - 1 || x == HALF_W + 1 || y == 0
                            || y == HEIGHT + 1 || z == -1 || z == LENGTH + 1;
                    // The floor is checkered: a cell is accent when x+z is a multiple of 4 (Java's
                    // % also yields 0 for negative multiples, e.g. -4).
                    BlockState s = shell
                            ? (y == 0 ? ((x + z) % 4 == 0 ? k.accent : k.floor) : k.wall).defaultBlockState()
                            : Blocks.AIR.defaultBlockState();
                    set(level, o.offset(x, y, z), s);
                }

        // lighting
        for (int z = 2; z < LENGTH; z += 4)
            for (int x : new int[]{-HALF_W - 1, HALF_W + 1})
                set(level, o.offset(x, HEIGHT - 3, z), k.light.defaultBlockState());

        // walkway down the centre
        for (int z = 0; z <= LENGTH; z++) set(level, o.offset(0, 1, z), k.carpet.defaultBlockState());

        // cross walls with a 3x3 doorway: the first open, the others shielded
        for (int pz : new int[]{SKILL_Z - 1, DOOR2_Z, DOOR3_Z})
            for (int x = -HALF_W; x <= HALF_W; x++)
                for (int y = 1; y <= HEIGHT; y++) {
                    // This must match openDoor's x in [-1,1], y in [1,3]. Because the walls are
                    // placed after the carpet, the walkway has gaps at the doorways.
                    boolean door = Math.abs(x) <= 1 && y <= 3;
                    set(level, o.offset(x, y, pz),
                            door ? (pz == SKILL_Z - 1 ? Blocks.AIR : k.shield).defaultBlockState()
                                 : k.wall.defaultBlockState());
                }

        // sanctum pad and pillars
        for (int x = -1; x <= 1; x++)
            for (int z = PAD_Z - 1; z <= PAD_Z + 1; z++)
                set(level, o.offset(x, 0, z), k.pad.defaultBlockState());
        set(level, o.offset(0, 1, PAD_Z), Blocks.AIR.defaultBlockState());
        // Pillars stand at z=13, 19 and 41, x=±4, running the full interior height with accent
        // blocks at both ends.
        for (int z : new int[]{SKILL_Z + 4, INSIGHT_Z - 6, SANCTUM_Z + 4})
            for (int x : new int[]{-HALF_W + 2, HALF_W - 2})
                for (int y = 1; y <= HEIGHT; y++)
                    set(level, o.offset(x, y, z), (y == 1 || y == HEIGHT ? k.accent : k.wall).defaultBlockState());
    }

    /** Clear the 3x3 doorway in the wall at the given z. */
    public static void openDoor(ServerLevel level, BlockPos o, int z) {
        // Same 3x3 footprint as the doorways cut in build().
        for (int x = -1; x <= 1; x++)
            for (int y = 1; y <= 3; y++)
                set(level, o.offset(x, y, z), Blocks.AIR.defaultBlockState());
        level.playSound(null, o.offset(0, 2, z), SoundEvents.BEACON_DEACTIVATE, SoundSource.BLOCKS, 1.5f, 0.8f);
    }

    /** Generously padded bounds for entity queries. */
    public static AABB box(BlockPos o) {
        // Max corners are block coordinates plus one. The box therefore covers the whole shell: x
        // from -7 to 7, y from 0 to 8, z from -1 to 47.
        return new AABB(o.getX() - HALF_W - 1, o.getY(), o.getZ() - 1,
                o.getX() + HALF_W + 2, o.getY() + HEIGHT + 2, o.getZ() + LENGTH + 2);
    }

    private static void set(ServerLevel level, BlockPos p, BlockState s) {
        level.setBlock(p, s, 2); // send to clients, no neighbour updates
    }
}
