// Stand-in for Minecraft's LevelAccessor: reads and writes a level.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter, LevelWriter {
}
