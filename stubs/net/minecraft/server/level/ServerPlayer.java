// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }

    public boolean setGameMode(GameType mode) {
        boolean changed = mode != gameMode;
        gameMode = mode;
        return changed;
    }

    /**
     * Only the entity moves here, while Minecraft's version also sends the new position to the
     * player's client.
     */
    public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        if (to != level()) {
            serverLevel().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            setLevel(to);
            to.addDuringTeleport(this);
        }
        moveTo(x, y, z, yRot, xRot);
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
