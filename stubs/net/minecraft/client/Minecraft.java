// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    /**
     * Built eagerly; Minecraft's instance exists only once the client starts.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private Minecraft() {}
    public static Minecraft getInstance() { return INSTANCE; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
}
