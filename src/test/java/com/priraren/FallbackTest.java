package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priraren.compat.StarWarsCompat;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class FallbackTest {
    static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.DEDICATED_SERVER);
    }

    static int emeralds(ServerPlayer p) {
        return p.getInventory().items.stream().filter(s -> s.is(Items.EMERALD)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void creditsAreEmeraldsWorth25WithoutTheCompanion() {
        ServerPlayer p = host.logIn(host.server.overworld(), 0.5, 70, 0.5);
        StarWarsCompat.giveCredits(p, 110, "a test");
        assertEquals(4, emeralds(p));
        assertEquals(100, StarWarsCompat.balance(p));
        assertTrue(p.actionBar.get(0).getString().contains("+110"));
        assertTrue(StarWarsCompat.spend(p, 30));
        assertEquals(2, emeralds(p));
        assertFalse(StarWarsCompat.spend(p, 75));
        assertEquals(2, emeralds(p));
        p.setGameMode(GameType.CREATIVE);
        assertTrue(StarWarsCompat.spend(p, 1000));
        assertEquals(2, emeralds(p));
        assertEquals("12,500 ¢", StarWarsCompat.fmt(12500));
    }

    @Test
    void companionQueriesFallBack() {
        ServerPlayer p = host.logIn(host.server.overworld(), 0.5, 70, 0.5);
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
        assertEquals(List.of(Level.OVERWORLD, Level.NETHER), StarWarsCompat.planets(host.server));
        for (String path : new String[]{"tatooine", "space", "hoth"})
            host.server.createLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("starwarsmod", path)));
        List<ResourceKey<Level>> planets = StarWarsCompat.planets(host.server);
        assertEquals(List.of("starwarsmod:hoth", "starwarsmod:tatooine"), planets.stream().map(k -> k.location().toString()).toList());
        assertTrue(StarWarsCompat.isPlanet(host.server.getLevel(planets.get(0))));
        assertFalse(StarWarsCompat.isPlanet(host.server.overworld()));
        assertEquals("Hoth base", StarWarsCompat.planetName("hoth_base"));
        assertEquals("the Nether", StarWarsCompat.planetName(Level.NETHER));
    }
}
