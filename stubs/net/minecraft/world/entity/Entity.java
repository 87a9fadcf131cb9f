// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps position, rotation, UUID, name and removal state in plain fields with no motion or
 * physics; the bounding box is computed from the type's size on each call.
 */
public abstract class Entity extends AttachmentHolder {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData = new CompoundTag();
    private @Nullable Component customName;
    private boolean shiftKeyDown;
    private @Nullable RemovalReason removalReason;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public boolean hurtMarked;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public void tick() { tickCount++; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public int getBlockX() { return Mth.floor(x); }
    public int getBlockY() { return Mth.floor(y); }
    public int getBlockZ() { return Mth.floor(z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public double distanceToSqr(Vec3 v) {
        double dx = x - v.x, dy = y - v.y, dz = z - v.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double getEyeY() { return y + type.getHeight() * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public double getRandomX(double scale) { return x + (2 * random.nextDouble() - 1) * type.getWidth() * scale; }
    public double getRandomY() { return y + type.getHeight() * random.nextDouble(); }
    public double getRandomZ(double scale) { return z + (2 * random.nextDouble() - 1) * type.getWidth() * scale; }
    public RandomSource getRandom() { return random; }
    /**
     * Does nothing in this stub; Minecraft adds the push to the entity's motion.
     */
    public void push(double dx, double dy, double dz) {}
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public void setCustomName(@Nullable Component name) { customName = name; }
    public @Nullable Component getCustomName() { return customName; }
    public Component getDisplayName() { return customName != null ? customName : Component.translatable(type.getDescriptionId()); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Always false in this stub; Minecraft reads the invisible flag from synched data.
     */
    public boolean isInvisible() { return false; }
    public DamageSources damageSources() { return level.damageSources(); }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void sendSystemMessage(Component message) {}

    public @Nullable ItemEntity spawnAtLocation(ItemStack stack) {
        // Unlike Minecraft, there is no client-side check, so an item spawns even in a client
        // level.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position is saved as separate X, Y and Z doubles, not as Minecraft's Pos list.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putUUID("UUID", uuid);
        // The name is stored as plain text, so any styling is lost; Minecraft stores it as
        // serialized JSON.
        if (customName != null) tag.putString("CustomName", customName.getString());
        tag.put("NeoForgeData", persistentData.copy());
        tag.put("neoforge:attachments", serializeAttachments(level.registryAccess()));
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName")) customName = Component.literal(tag.getString("CustomName"));
        persistentData = tag.getCompound("NeoForgeData");
        deserializeAttachments(level.registryAccess(), tag.getCompound("neoforge:attachments"));
        readAdditionalSaveData(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}
