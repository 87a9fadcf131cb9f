// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}
    /**
     * Progress is discarded here, while Minecraft stores it.
     */
    public void setProgress(float progress) {}
    public enum BossBarColor { BLUE, RED }
    public enum BossBarOverlay { NOTCHED_10 }
}
