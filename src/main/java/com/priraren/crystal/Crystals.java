package com.priraren.crystal;

import com.priraren.compat.StarWarsCompat;
import com.priraren.registry.ModItems;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Resolve which kyber crystal an item is and what colour it is, for both starwars_kyber's own
 * crystals and the Star Wars mod's equivalents.
 *
 * (Checks by registry id and path, not instanceof.)
 */
public final class Crystals {
    private Crystals() {}

    /** The crystal item of this colour; the SW item when present, else ours. */
    public static Item preferred(KyberColor color) {
        // swItem can return null, so the lookup falls back to our own crystal. The
        // "kyber_crystal_" + id path must stay in step with the ids ModItems registers and with
        // the parsing in color().
        Item sw = StarWarsCompat.swItem("kyber_crystal_" + color.id());
        return sw != null ? sw : ModItems.CRYSTALS.get(color).get();
    }

    /** The colour of a kyber crystal stack, ours or Star Wars's, or null if it isn't one. */
    public static KyberColor color(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only these two namespaces count. Another mod's item with a "kyber_crystal_" path still
        // yields null.
        if (!(id.getNamespace().equals("starwars_kyber") || id.getNamespace().equals("starwarsmod"))) return null;
        String path = id.getPath();
        if (!path.startsWith("kyber_crystal_")) return null;
        try {
            // Upper-casing uses Locale.ROOT so "kyber_crystal_purple" maps to PURPLE under any
            // default locale. An unknown suffix throws and is caught below.
            return KyberColor.valueOf(path.substring("kyber_crystal_".length()).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isCrystal(ItemStack stack) {
        // The uncoloured Star Wars crystal has no colour suffix, so color() returns null for it.
        if (color(stack) != null) return true;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Star Wars's uncoloured kyber crystal counts as well.
        return id.getNamespace().equals("starwarsmod") && id.getPath().equals("kyber_crystal");
    }

    /**
     * A crystal of this colour, keeping the original item's components and count, but swapping
     * the item that carries the colour.
     */
    public static ItemStack recolor(ItemStack stack, KyberColor to) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        Item target;
        // A Star Wars crystal stays a Star Wars item where that colour exists, and otherwise
        // becomes ours.
        if (id.getNamespace().equals("starwarsmod")) {
            target = StarWarsCompat.swItem("kyber_crystal_" + to.id());
            if (target == null) target = ModItems.CRYSTALS.get(to).get();
        } else {
            target = ModItems.CRYSTALS.get(to).get();
        }
        ItemStack out = new ItemStack(target, stack.getCount());
        // Copying the component patch carries custom names and other data onto the new item.
        out.applyComponents(stack.getComponentsPatch());
        return out;
    }
}
