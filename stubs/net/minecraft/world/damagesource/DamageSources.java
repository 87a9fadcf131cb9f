// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(player); }
    /**
     * The direct entity is dropped, and only the causing one is kept.
     */
    public DamageSource indirectMagic(Entity source, Entity causing) { return new DamageSource(causing); }
}
