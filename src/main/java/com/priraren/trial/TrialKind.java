/*
 * Defines two trial variants. Each bundles a title, a color prefix for text, the seven blocks
 * TrialDungeon.build places, two variant numbers, two display names and a list of power names.
 */
package com.priraren.trial;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum TrialKind {

    /**
     * Lists five power names.
     */
    JEDI("Jedi Temple Trial", "§b", Blocks.SMOOTH_QUARTZ, Blocks.QUARTZ_BRICKS,
            Blocks.CHISELED_QUARTZ_BLOCK, Blocks.SEA_LANTERN, Blocks.LIGHT_BLUE_STAINED_GLASS,
            Blocks.GOLD_BLOCK, Blocks.LIGHT_BLUE_CARPET, 0, 2,
            "Temple Sentinel", "Ghost of a Jedi Master",
            new String[]{"FORCE_STASIS", "TUTAMINIS", "HEAL", "SHIELD", "BATTLE_MEDITATION"}),
    /**
     * Lists four power names.
     */
    SITH("Sith Tomb Trial", "§c", Blocks.POLISHED_BLACKSTONE_BRICKS, Blocks.POLISHED_BLACKSTONE,
            Blocks.GILDED_BLACKSTONE, Blocks.SHROOMLIGHT, Blocks.RED_STAINED_GLASS,
            Blocks.CRYING_OBSIDIAN, Blocks.RED_CARPET, 1, 3,
            "Tomb Guardian", "Spirit of a Sith Lord",
            new String[]{"CHOKE", "LIGHTNING", "DRAIN", "FORCE_REPULSE"});

    public final String title;
    public final String color;
    /**
     * In TrialDungeon.build, wall forms the shell, cross walls and pillars, and floor covers the
     * floor, with accent wherever (x + z) % 4 is 0. light lines the side walls, shield seals the
     * second and third doorways, pad lies under the sanctum, and carpet runs down the centre line.
     */
    public final Block wall, floor, accent, light, shield, pad, carpet;
    public final int shadeVariant, bossVariant;
    public final String shadeName, bossName;
    /** Names of the force powers tied to this trial. */
    public final String[] powers;

    TrialKind(String title, String color, Block wall, Block floor, Block accent,
              Block light, Block shield, Block pad, Block carpet,
              int shadeVariant, int bossVariant, String shadeName, String bossName,
              String[] powers) {
        this.title = title;
        this.color = color;
        this.wall = wall;
        this.floor = floor;
        this.accent = accent;
        this.light = light;
        this.shield = shield;
        this.pad = pad;
        this.carpet = carpet;
        this.shadeVariant = shadeVariant;
        this.bossVariant = bossVariant;
        this.shadeName = shadeName;
        this.bossName = bossName;
        this.powers = powers;
    }
}
