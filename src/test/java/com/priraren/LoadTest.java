package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModEntities;
import com.priraren.registry.ModItems;
import com.priraren.trial.TrialShade;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class LoadTest {
    static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER);
    }

    static String resource(String path) {
        try (InputStream in = LoadTest.class.getResourceAsStream("/" + path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    void loadRegistersEveryEntryAndFillsTheTabInOrder() {
        List<String> items = new ArrayList<>();
        for (KyberColor c : KyberColor.values()) items.add("kyber_crystal_" + c.id());
        items.addAll(List.of("jedi_trial_holocron", "sith_trial_holocron", "kyber_cluster", "kyber_shrine"));
        for (String id : items) assertTrue(BuiltInRegistries.ITEM.containsKey(PriraRen.id(id)), id);
        for (String id : List.of("kyber_cluster", "kyber_shrine")) assertTrue(BuiltInRegistries.BLOCK.containsKey(PriraRen.id(id)), id);
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(PriraRen.id("kyber_shrine")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(PriraRen.id("trial_shade")));
        for (String id : List.of("crystal_sing", "crystal_bleed", "crystal_heal", "trial_shade_spawn"))
            assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(PriraRen.id(id)), id);
        assertTrue(BuiltInRegistries.FEATURE.containsKey(PriraRen.id("kyber_grotto")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(PriraRen.id("trial")));

        List<Item> expected = new ArrayList<>();
        for (KyberColor c : KyberColor.values()) expected.add(ModItems.CRYSTALS.get(c).get());
        expected.addAll(List.of(ModItems.KYBER_SHRINE.get(), ModItems.JEDI_TRIAL_HOLOCRON.get(), ModItems.SITH_TRIAL_HOLOCRON.get()));
        assertEquals(expected, ModItems.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("itemGroup.starwars_kyber", ((MutableComponent) ModItems.TAB.get().getDisplayName()).key());

        TrialShade shade = ModEntities.TRIAL_SHADE.get().create(host.server.overworld());
        assertEquals(30, shade.getMaxHealth());
        assertEquals(5, shade.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(40, shade.getAttributeValue(Attributes.FOLLOW_RANGE));
    }

    static String tooltip(KyberColor c) {
        List<Component> tip = new ArrayList<>();
        ModItems.CRYSTALS.get(c).get().appendHoverText(ItemStack.EMPTY, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        return tip.get(0).getString();
    }

    @Test
    void crystalsTellTheirColourAndRedAndWhiteAreRare() {
        assertEquals("Bled. It hums with pain.", tooltip(KyberColor.RED));
        assertEquals("Healed after being bled.", tooltip(KyberColor.WHITE));
        assertEquals("It sings, faintly.", tooltip(KyberColor.CYAN));
        assertEquals(Rarity.RARE, new ItemStack(ModItems.CRYSTALS.get(KyberColor.RED).get()).getRarity());
        assertEquals(Rarity.RARE, new ItemStack(ModItems.CRYSTALS.get(KyberColor.WHITE).get()).getRarity());
        assertEquals(Rarity.UNCOMMON, new ItemStack(ModItems.CRYSTALS.get(KyberColor.BLUE).get()).getRarity());
    }

    @Test
    void resourcesNameSoundAndModelEveryEntry() {
        String lang = resource("assets/starwars_kyber/lang/en_us.json");
        String sounds = resource("assets/starwars_kyber/sounds.json");
        List<String> keys = new ArrayList<>(List.of("itemGroup.starwars_kyber", ModEntities.TRIAL_SHADE.get().getDescriptionId()));
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals(PriraRen.MOD_ID)) continue;
            keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId());
            resource("assets/starwars_kyber/models/item/" + id.getPath() + ".json");
        }
        keys.add(ModBlocks.KYBER_CLUSTER.get().getDescriptionId());
        keys.add(ModBlocks.KYBER_SHRINE.get().getDescriptionId());
        for (String key : keys) assertTrue(lang.contains("\"" + key + "\""), key);
        for (ResourceLocation id : BuiltInRegistries.SOUND_EVENT.keySet())
            if (id.getNamespace().equals(PriraRen.MOD_ID)) assertTrue(sounds.contains("\"" + id.getPath() + "\""), id.toString());
        for (String block : List.of("kyber_cluster", "kyber_shrine")) resource("assets/starwars_kyber/blockstates/" + block + ".json");
        for (String tex : List.of("temple_sentinel", "tomb_guardian", "jedi_master_ghost", "sith_lord_ghost"))
            resource("assets/starwars_kyber/textures/entity/" + tex + ".png");
        resource("data/starwars_kyber/loot_table/blocks/kyber_shrine.json");
        assertTrue(resource("data/starwars_kyber/worldgen/configured_feature/kyber_grotto.json").contains("\"starwars_kyber:kyber_grotto\""));
        assertTrue(resource("data/starwars_kyber/worldgen/placed_feature/kyber_grotto.json").contains("height_range"));
        assertTrue(resource("data/starwars_kyber/neoforge/biome_modifier/kyber_grotto.json").contains("\"starwars_kyber:kyber_grotto\""));
        String toml = resource("META-INF/neoforge.mods.toml");
        assertTrue(toml.contains("modId = \"starwars_kyber\"") && toml.contains("modId = \"starwarsmod\""), toml);
    }
}
