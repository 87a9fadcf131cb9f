/*
 * Builds a single-stack item that is tied to one trial kind. When a server player uses it, the
 * item asks Trials.start to begin that trial and turns the answer into a success or fail result.
 */
package com.priraren.trial;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Starts the trial of its kind. It is not used up, so a trial can be passed again. */
public class TrialHolocronItem extends Item {
    /**
     * Fixed when the item is built, so each trial kind needs its own item instance.
     */
    private final TrialKind kind;

    public TrialHolocronItem(TrialKind kind) {
        super(new Item.Properties().stacksTo(1));
        this.kind = kind;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client the player is not a ServerPlayer, so the item reports success without
        // starting anything and leaves the real check to the server.
        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.success(stack);
        // A false from Trials.start, such as the alignment refusal CompanionTest checks, becomes a
        // fail. The stack is returned as it is in both cases.
        return Trials.start(sp, kind) ? InteractionResultHolder.success(stack) : InteractionResultHolder.fail(stack);
    }
}
