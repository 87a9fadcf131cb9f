// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private Bootstrap() {}

    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // This only forces these classes to load, while Minecraft's bootstrap also sets up its
        // registries.
        Blocks.AIR.getClass();
        Items.AIR.getClass();
        EntityType.PLAYER.getClass();
    }
}
