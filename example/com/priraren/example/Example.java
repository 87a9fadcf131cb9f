/*
 * Loads the mod through Host and then prints, for each of several registries, the ids it holds in
 * the mod's namespace. Last it prints the creative tab's id and the stacks the tab displays. The
 * load has to come first, because the registries and ModItems.TAB are only read after it returns.
 */
package com.priraren.example;

import com.priraren.PriraRen;
import com.priraren.registry.ModItems;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import standin.Host;

/**
 * Does the host's part: loads the mod into the stand-in game (with the companion stand-in when run with the
 * argument "starwarsmod") and prints what it registered.
 */
public final class Example {
    public static void main(String[] args) {
        // Dist.CLIENT makes client-side wiring such as ClientSetup take part in the load as well
        // as the common registration.
        Host.load(PriraRen.class, Dist.CLIENT, args);
        print("items", BuiltInRegistries.ITEM);
        print("blocks", BuiltInRegistries.BLOCK);
        print("block entity", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        print("entity", BuiltInRegistries.ENTITY_TYPE);
        print("sounds", BuiltInRegistries.SOUND_EVENT);
        print("feature", BuiltInRegistries.FEATURE);
        print("attachment", NeoForgeRegistries.ATTACHMENT_TYPES);
        // TAB.get() resolves a deferred holder, so it only has a value once the load above has
        // fired the registers.
        System.out.println("creative tab " + ModItems.TAB.getId() + ": "
                + ModItems.TAB.get().getDisplayItems().stream().map(ItemStack::toString).toList());
    }

    private static void print(String what, Registry<?> registry) {
        // Filtering on PriraRen.MOD_ID leaves out entries from the game and from other mods. The
        // stream keeps the key set's iteration order.
        System.out.println(what + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(PriraRen.MOD_ID)).toList());
    }
}
