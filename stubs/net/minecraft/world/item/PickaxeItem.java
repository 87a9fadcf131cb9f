// Stand-in for Minecraft's PickaxeItem.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    public PickaxeItem(Properties properties) { super(properties); }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Ignores tier, unlike Minecraft's pickaxe.
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE);
    }
}
