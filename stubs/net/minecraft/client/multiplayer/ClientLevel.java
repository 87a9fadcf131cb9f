// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }
    /**
     * Always empty, unlike Minecraft's list of loaded players.
     */
    @Override public List<Player> players() { return List.of(); }
    public void tick() { tickLevel(); }
}
