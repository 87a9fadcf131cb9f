// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.*;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    /**
     * Only an overworld and a nether exist at start here, while Minecraft also creates the end.
     */
    public MinecraftServer() {
        createLevel(Level.OVERWORLD);
        createLevel(Level.NETHER);
    }

    /** Stand-in: adds a level of another dimension, as a datapack or mod dimension would. */
    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, d -> new ServerLevel(this, d));
    }

    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
    public @Nullable ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : levels.values().toArray(new ServerLevel[0])) level.tick(hasTimeLeft);
    }
}
