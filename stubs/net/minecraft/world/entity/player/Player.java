// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Chat and action-bar messages are recorded in public lists instead of being sent; the main hand
 * reads the selected inventory slot, while the offhand lives in the equipment map.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public int experienceLevel;
    /** Stand-in: messages sent to the player's chat and to the action bar. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public Inventory getInventory() { return inventory; }
    public abstract boolean isCreative();
    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    @Override public void sendSystemMessage(Component message) { chat.add(message); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    public @Nullable ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // Spawns at eye height minus 0.3 with no throw motion, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }
}
