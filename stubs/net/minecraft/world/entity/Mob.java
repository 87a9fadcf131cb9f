// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private @Nullable LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    protected void registerGoals() {}

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public @Nullable LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    /**
     * Does nothing in this stub; Minecraft marks the mob so it never despawns.
     */
    public void setPersistenceRequired() {}
    public boolean removeWhenFarAway(double distance) { return true; }

    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                                  MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        return data;
    }

    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            // recentlyHit is ignored, so any equipped stack can drop; Minecraft drops after a kill
            // that was not recent only when the chance exceeds 1.
            if (!stack.isEmpty() && random.nextFloat() < dropChances.getOrDefault(slot, 0.085F)) spawnAtLocation(stack);
        }
    }
}
