// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); }
    @Override public ServerLevel getLevel() { return this; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        return players().stream().filter(filter).toList();
    }

    /**
     * Here this returns count and only tallies it, while Minecraft's sends packets to nearby
     * players and returns how many received them.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { entities.remove(player); }
    public void addDuringTeleport(Entity entity) { addFreshEntity(entity); }
    public void tick(BooleanSupplier hasTimeLeft) { tickLevel(); }
}
