/*
 * Loads the mod on the client side without the companion and checks what the load produced. It
 * covers registry entries and their order in the creative tab, crystal tooltips and rarities,
 * resource files for each entry, the shrine and shade renderers, and StarWarsCompat's fallbacks,
 * where credits become emeralds and queries return defaults. Two helpers read classpath resources
 * and list the mod's own registry ids, and one host, loaded once, backs every test.
 */
package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.priraren.compat.StarWarsCompat;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlockEntities;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModEntities;
import com.priraren.registry.ModItems;
import com.priraren.shrine.KyberShrineBlockEntity;
import com.priraren.trial.TrialShade;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class LoadTest {
    static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.CLIENT);
    }

    static String resource(String path) {
        // Reads from the classpath root as UTF-8. It fails with the path if the resource is absent
        // and turns an IOException into an AssertionError, so callers need no try block. When the
        // result is ignored, the call is just an existence check.
        try (InputStream in = LoadTest.class.getResourceAsStream("/" + path)) {
            assertNotNull(in, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> ids(Registry<?> registry) {
        // Lists the paths of the entries in the mod's namespace, in registry order. The exact-list
        // asserts below depend on that order.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(PriraRen.MOD_ID)).map(ResourceLocation::getPath).toList();
    }

    @Test
    void loadRegistersEveryEntryAndFillsTheTabInOrder() {
        List<Item> tab = new ArrayList<>();
        // Expected tab order: one crystal per KyberColor in enum order, then the shrine, the Jedi
        // holocron and the Sith holocron.
        for (KyberColor c : KyberColor.values()) tab.add(ModItems.CRYSTALS.get(c).get());
        tab.addAll(List.of(ModItems.KYBER_SHRINE.get(), ModItems.JEDI_TRIAL_HOLOCRON.get(), ModItems.SITH_TRIAL_HOLOCRON.get()));
        assertEquals(tab, ModItems.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("itemGroup.starwars_kyber", ((MutableComponent) ModItems.TAB.get().getDisplayName()).key());
        assertEquals(12, ids(BuiltInRegistries.ITEM).size());
        assertEquals(List.of("kyber_cluster", "kyber_shrine"), ids(BuiltInRegistries.BLOCK));
        assertEquals(List.of("kyber_shrine"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(List.of("trial_shade"), ids(BuiltInRegistries.ENTITY_TYPE));
        // The lists are compared in order, so registering the sounds in a different order fails
        // this line.
        assertEquals(List.of("crystal_sing", "crystal_bleed", "crystal_heal", "trial_shade_spawn"), ids(BuiltInRegistries.SOUND_EVENT));
        assertEquals(List.of("kyber_grotto"), ids(BuiltInRegistries.FEATURE));
        assertEquals(List.of("trial"), ids(NeoForgeRegistries.ATTACHMENT_TYPES));

        // A freshly created shade must have 30 max health, 5 attack damage and 40 follow range.
        TrialShade shade = ModEntities.TRIAL_SHADE.get().create(host.server.overworld());
        assertEquals(30, shade.getMaxHealth());
        assertEquals(5, shade.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(40, shade.getAttributeValue(Attributes.FOLLOW_RANGE));
    }

    static String tooltip(KyberColor c) {
        List<Component> tip = new ArrayList<>();
        // Passes an empty stack, so the first line read back can depend only on the item's colour.
        ModItems.CRYSTALS.get(c).get().appendHoverText(ItemStack.EMPTY, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        return tip.get(0).getString();
    }

    @Test
    void crystalsTellTheirColourAndRedAndWhiteAreRare() {
        assertEquals("Bled. It hums with pain.", tooltip(KyberColor.RED));
        assertEquals("Healed after being bled.", tooltip(KyberColor.WHITE));
        assertEquals("It sings, faintly.", tooltip(KyberColor.CYAN));
        // Red and white are rare, while blue is uncommon.
        assertEquals(Rarity.RARE, new ItemStack(ModItems.CRYSTALS.get(KyberColor.RED).get()).getRarity());
        assertEquals(Rarity.RARE, new ItemStack(ModItems.CRYSTALS.get(KyberColor.WHITE).get()).getRarity());
        assertEquals(Rarity.UNCOMMON, new ItemStack(ModItems.CRYSTALS.get(KyberColor.BLUE).get()).getRarity());
    }

    @Test
    void resourcesNameSoundAndModelEveryEntry() {
        String lang = resource("assets/starwars_kyber/lang/en_us.json");
        String sounds = resource("assets/starwars_kyber/sounds.json");
        // Gathers every description key en_us.json must hold: the tab, the shade, each mod item
        // and both blocks. Each item must also have an item model file.
        List<String> keys = new ArrayList<>(List.of("itemGroup.starwars_kyber", ModEntities.TRIAL_SHADE.get().getDescriptionId()));
        for (String id : ids(BuiltInRegistries.ITEM)) {
            keys.add(BuiltInRegistries.ITEM.get(PriraRen.id(id)).getDescriptionId());
            resource("assets/starwars_kyber/models/item/" + id + ".json");
        }
        keys.add(ModBlocks.KYBER_CLUSTER.get().getDescriptionId());
        keys.add(ModBlocks.KYBER_SHRINE.get().getDescriptionId());
        // A key counts as present if it appears in quotes anywhere in the file. This is a text
        // search, not a JSON parse.
        for (String key : keys) assertTrue(lang.contains("\"" + key + "\""), key);
        for (String id : ids(BuiltInRegistries.SOUND_EVENT)) assertTrue(sounds.contains("\"" + id + "\""), id);
        for (String block : List.of("kyber_cluster", "kyber_shrine")) resource("assets/starwars_kyber/blockstates/" + block + ".json");
        for (String tex : List.of("temple_sentinel", "tomb_guardian", "jedi_master_ghost", "sith_lord_ghost"))
            resource("assets/starwars_kyber/textures/entity/" + tex + ".png");
        resource("data/starwars_kyber/loot_table/blocks/kyber_shrine.json");
        assertTrue(resource("data/starwars_kyber/worldgen/configured_feature/kyber_grotto.json").contains("\"starwars_kyber:kyber_grotto\""));
        assertTrue(resource("data/starwars_kyber/worldgen/placed_feature/kyber_grotto.json").contains("height_range"));
        assertTrue(resource("data/starwars_kyber/neoforge/biome_modifier/kyber_grotto.json").contains("\"starwars_kyber:kyber_grotto\""));
        String toml = resource("META-INF/neoforge.mods.toml");
        // The mods.toml must name both this mod and starwarsmod.
        assertTrue(toml.contains("modId = \"starwars_kyber\"") && toml.contains("modId = \"starwarsmod\""), toml);
    }

    @SuppressWarnings("unchecked")
    static Matrix4f drawShrine(KyberShrineBlockEntity be, int progress) {
        CompoundTag tag = new CompoundTag();
        if (progress >= 0) tag.put("Crystal", CrystalTest.crystal(KyberColor.BLUE, 1).save(RegistryAccess.EMPTY));
        tag.putInt("Progress", Math.max(progress, 0));
        be.handleUpdateTag(tag, RegistryAccess.EMPTY);
        BlockEntityRenderer<KyberShrineBlockEntity> r = (BlockEntityRenderer<KyberShrineBlockEntity>)
                BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.KYBER_SHRINE.get());
        ItemRenderer items = Minecraft.getInstance().getItemRenderer();
        items.clearDraws();
        // Renders at partial tick 0.5 with a buffer source that returns null. Only the poses
        // ItemRenderer records are read afterwards.
        r.render(be, 0.5f, new PoseStack(), t -> null, 0, 0);
        return items.draws.isEmpty() ? null : items.draws.get(0).pose();
    }

    @Test
    void shrineRendererFloatsTheCrystalHigherAndTurnsItFurtherMidRitual() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.KYBER_SHRINE.get().defaultBlockState(), 3);
        KyberShrineBlockEntity be = (KyberShrineBlockEntity) level.getBlockEntity(pos);
        // An empty shrine draws no item.
        assertEquals(null, drawShrine(be, -1));
        Matrix4f idle = drawShrine(be, 0), ritual = drawShrine(be, 60);
        // At progress 60 the crystal's y translation (m31) is more than 0.19 above the idle one,
        // and m00 differs, so its turn has changed.
        assertTrue(ritual.m31() > idle.m31() + 0.19f, idle + " " + ritual);
        assertNotEquals(idle.m00(), ritual.m00(), 1e-4f);
    }

    @Test
    @SuppressWarnings("unchecked")
    void shadeRendererIsTranslucentPerVariantAndScalesGuardians() {
        EntityRenderer<TrialShade> r = (EntityRenderer<TrialShade>)
                EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.TRIAL_SHADE.get());
        TrialShade shade = ModEntities.TRIAL_SHADE.get().create(host.server.overworld());
        // Variant 1 uses the tomb guardian texture at scale 1, and variant 3 uses the Sith lord
        // ghost at scale 1.2.
        for (int variant : new int[]{1, 3}) {
            shade.setup(variant, "x");
            assertEquals(PriraRen.id(variant == 1 ? "textures/entity/tomb_guardian.png" : "textures/entity/sith_lord_ghost.png"), r.getTextureLocation(shade));
            List<RenderType> types = new ArrayList<>();
            // The buffer source records each render type requested. The only one allowed is
            // entityTranslucent with the variant's texture.
            r.render(shade, 0, 0, new PoseStack(), t -> { types.add(t); return null; }, 0);
            assertEquals(List.of(RenderType.entityTranslucent(r.getTextureLocation(shade))), types);
            Vector3f scale = ((net.minecraft.client.renderer.entity.LivingEntityRenderer<TrialShade, ?>) r).getModel().lastPose().getScale(new Vector3f());
            assertEquals(variant == 3 ? 1.2f : 1f, scale.x, 1e-5f);
        }
    }

    static int emeralds(ServerPlayer p) {
        // Totals the emeralds across every main inventory stack.
        return p.getInventory().items.stream().filter(s -> s.is(Items.EMERALD)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void creditsAreEmeraldsWorth25WithoutTheCompanion() {
        ServerPlayer p = host.logIn(host.server.overworld(), 0.5, 70, 0.5);
        // Without the companion, 110 credits give 4 emeralds and a balance of 100, yet the action
        // bar still reports +110.
        StarWarsCompat.giveCredits(p, 110, "a test");
        assertEquals(4, emeralds(p));
        assertEquals(100, StarWarsCompat.balance(p));
        assertTrue(CrystalTest.said(p.actionBar, "+110"));
        // Spending 30 leaves 2 of the 4 emeralds. A spend of 75 then fails and takes nothing.
        assertTrue(StarWarsCompat.spend(p, 30));
        assertEquals(2, emeralds(p));
        assertFalse(StarWarsCompat.spend(p, 75));
        assertEquals(2, emeralds(p));
        // In creative a spend of 1000 succeeds and removes no emeralds.
        p.setGameMode(GameType.CREATIVE);
        assertTrue(StarWarsCompat.spend(p, 1000));
        assertEquals(2, emeralds(p));
        // fmt groups thousands with a comma and appends the ¢ sign.
        assertEquals("12,500 ¢", StarWarsCompat.fmt(12500));
    }

    @Test
    void companionQueriesFallBack() {
        ServerPlayer p = host.logIn(host.server.overworld(), 0.5, 70, 0.5);
        // Without the companion, alignment and wanted level read 0, heat, powers and dialogue are
        // refused, the era is imperial, and world names come back unchanged.
        assertFalse(StarWarsCompat.loaded());
        assertEquals(0, StarWarsCompat.alignment(p));
        assertEquals(0, StarWarsCompat.wanted(p));
        assertFalse(StarWarsCompat.addHeat(p, 50));
        assertEquals("imperial", StarWarsCompat.era());
        assertEquals("hoth", StarWarsCompat.worldName("hoth"));
        assertFalse(StarWarsCompat.grantPower(p, "CHOKE"));
        assertFalse(StarWarsCompat.openDialogue(p, "kyber_bleeding_ritual"));
    }

    @Test
    void planetsAreTheCompanionsDimensionsOrTheVanillaPair() {
        // With no companion dimensions, the planets are the overworld and the Nether.
        assertEquals(List.of(Level.OVERWORLD, Level.NETHER), StarWarsCompat.planets(host.server));
        // Creates three companion dimensions. Space is left out of the planets, and hoth is listed
        // before tatooine although tatooine was created first.
        for (String path : new String[]{"tatooine", "space", "hoth"})
            host.server.createLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("starwarsmod", path)));
        List<ResourceKey<Level>> planets = StarWarsCompat.planets(host.server);
        assertEquals(List.of("starwarsmod:hoth", "starwarsmod:tatooine"), planets.stream().map(k -> k.location().toString()).toList());
        assertTrue(StarWarsCompat.isPlanet(host.server.getLevel(planets.get(0))));
        assertFalse(StarWarsCompat.isPlanet(host.server.overworld()));
        // hoth_base reads as Hoth base, and the Nether key reads as the Nether.
        assertEquals("Hoth base", StarWarsCompat.planetName("hoth_base"));
        assertEquals("the Nether", StarWarsCompat.planetName(Level.NETHER));
    }
}
