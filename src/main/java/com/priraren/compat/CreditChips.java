package com.priraren.compat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * A portable credit layer over items, used when starwarsmod's own credits
 * can't be bound. Denominations are starwarsmod's credit case, stick and chip
 * when they exist; with none of them, an emerald is worth 25.
 */
public final class CreditChips {

    private CreditChips() {
    }

    /** One denomination: an item and what a single copy is worth. */
    public record Denomination(Item item, int value) {
    }

    /**
     * Built on first use, after the item registry is filled, and never rebuilt afterwards.
     */
    private static List<Denomination> cache;

    /** The ladder, largest value first, so change is given out in the biggest bills. */
    public static List<Denomination> denominations() {
        if (cache == null) {
            List<Denomination> d = new ArrayList<>();
            Item caseItem = StarWarsCompat.swItem("credit_case");
            Item stick = StarWarsCompat.swItem("credit_stick");
            Item chip = StarWarsCompat.swItem("credit_chip");
            if (caseItem != null) d.add(new Denomination(caseItem, 500));
            if (stick != null) d.add(new Denomination(stick, 100));
            if (chip != null) d.add(new Denomination(chip, 25));
            // The emerald is used only when none of the three credit items is registered.
            if (d.isEmpty()) d.add(new Denomination(Items.EMERALD, 25));
            cache = List.copyOf(d);
        }
        return cache;
    }

    public static int valueOf(ItemStack stack) {
        for (Denomination d : denominations()) {
            // The first matching denomination wins; three sticks are worth 300.
            if (stack.is(d.item())) return d.value() * stack.getCount();
        }
        return 0;
    }

    public static int total(ServerPlayer p) {
        int sum = 0;
        // Only the main inventory list is counted, not armour or offhand slots.
        for (ItemStack s : p.getInventory().items) sum += valueOf(s);
        return sum;
    }

    /** Take {@code amount}, spending the smallest bills first and returning any overpayment as change. */
    public static boolean take(ServerPlayer p, int amount) {
        // Zero or negative amounts succeed without touching the inventory.
        if (amount <= 0) return true;
        if (p.isCreative()) return true;
        // Passing this check means the loop below always reaches the amount, since it walks the
        // same items that were counted.
        if (total(p) < amount) return false;

        Inventory inv = p.getInventory();
        int paid = 0;
        // Spend from the smallest denomination up so big bills survive longest.
        List<Denomination> ascending = new ArrayList<>(denominations());
        Collections.reverse(ascending);
        for (Denomination d : ascending) {
            for (int i = 0; i < inv.items.size() && paid < amount; i++) {
                ItemStack s = inv.items.get(i);
                // Can overshoot by less than one bill: paying 75 with only a case spends 500, and
                // the 425 change returns as 4 sticks and 1 chip.
                while (!s.isEmpty() && s.is(d.item()) && paid < amount) {
                    s.shrink(1);
                    paid += d.value();
                }
            }
        }
        // Over-paid on the last bill — give the difference back as change.
        if (paid > amount) give(p, paid - amount);
        // Stacks were shrunk in place, so the inventory is marked changed for saving and syncing.
        inv.setChanged();
        return true;
    }

    public static void give(ServerPlayer p, int amount) {
        // Issue the largest denominations first; any remainder is smaller than
        // the smallest bill and pays out as nothing at all.
        for (Denomination d : denominations()) {
            // 625 issues 1 case, 1 stick and 1 chip.
            int n = amount / d.value();
            amount -= n * d.value();
            while (n > 0) {
                // Splits the count into stacks no larger than the item's default max stack size.
                int c = Math.min(n, d.item().getDefaultMaxStackSize());
                ItemStack stack = new ItemStack(d.item(), c);
                // Anything that will not fit in the inventory is dropped at the player.
                if (!p.getInventory().add(stack)) p.drop(stack, false);
                n -= c;
            }
        }
    }
}
