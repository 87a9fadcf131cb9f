// Stand-in for Minecraft's Feature.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelWriter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * Ignores the codec, which Minecraft's Feature stores and uses.
     */
    public Feature(Codec<FC> codec) {}
    public abstract boolean place(FeaturePlaceContext<FC> context);
    protected void setBlock(LevelWriter level, BlockPos pos, BlockState state) { level.setBlock(pos, state, 3); }
}
