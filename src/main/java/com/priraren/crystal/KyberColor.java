/*
 * Defines eight kyber crystal colours, each with a packed RGB value. Each colour's lowercase id
 * serves as its serialized name and as the suffix of its crystal item path. A per-dimension
 * palette table picks which colours a grotto may use.
 */
package com.priraren.crystal;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum KyberColor implements StringRepresentable {
    /**
     * Values are 0xRRGGBB, as the field comment below says.
     */
    BLUE(0x3A7BFF),
    GREEN(0x3AD84A),
    YELLOW(0xFFD83A),
    PURPLE(0xB04AFF),
    ORANGE(0xFF8A2A),
    CYAN(0x3AE8FF),
    RED(0xFF2A2A),
    WHITE(0xF4F8FF);

    /** The crystal's luminance colour as packed RGB. */
    public final int rgb;

    KyberColor(int rgb) {
        this.rgb = rgb;
    }

    /**
     * Locale.ROOT keeps the lowercasing the same on every system locale. BLUE becomes "blue",
     * which ModItems appends to "kyber_crystal_".
     */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return id();
    }

    public String label() {
        // Joins the constant's first letter, still upper case, to the rest of the lowercase id.
        // For CYAN that is "C" + "yan" = "Cyan".
        return name().charAt(0) + id().substring(1);
    }

    /** The palette a planet's kyber grottoes are coloured from. */
    public static KyberColor[] forPlanet(String dimensionPath) {
        // Matches only the path of the dimension id, without its namespace, and returns a fresh
        // array on each call. A repeated entry raises that colour's share, because the grotto
        // picks an index uniformly. Hoth gives BLUE 2/3 and CYAN 1/3. Any other path, "overworld"
        // included, falls to the default. Every branch returns a non-empty array, which the
        // grotto's nextInt(palette.length) needs.
        return switch (dimensionPath) {
            case "tatooine" -> new KyberColor[]{YELLOW, BLUE};
            case "jakku" -> new KyberColor[]{YELLOW, ORANGE};
            case "mustafar" -> new KyberColor[]{ORANGE, RED};
            case "dagobah", "endor" -> new KyberColor[]{GREEN};
            case "kashyyyk" -> new KyberColor[]{GREEN, ORANGE};
            case "yavin4" -> new KyberColor[]{GREEN, BLUE};
            case "bespin" -> new KyberColor[]{CYAN, BLUE};
            case "hoth" -> new KyberColor[]{CYAN, BLUE, BLUE};
            case "kamino" -> new KyberColor[]{CYAN};
            case "corellia" -> new KyberColor[]{BLUE, YELLOW};
            case "naboo" -> new KyberColor[]{BLUE, PURPLE};
            case "coruscant" -> new KyberColor[]{BLUE, BLUE, PURPLE};
            case "geonosis" -> new KyberColor[]{ORANGE, YELLOW};
            case "utapau" -> new KyberColor[]{ORANGE, PURPLE};
            case "jedha" -> new KyberColor[]{WHITE, YELLOW, CYAN};
            case "eadu" -> new KyberColor[]{CYAN, PURPLE};
            case "scarif" -> new KyberColor[]{CYAN, BLUE};
            case "vandor" -> new KyberColor[]{CYAN, WHITE};
            case "takodana" -> new KyberColor[]{GREEN, YELLOW};
            case "starkiller" -> new KyberColor[]{RED, CYAN};
            case "ahch_to" -> new KyberColor[]{BLUE, GREEN};
            case "kijimi" -> new KyberColor[]{CYAN, WHITE};
            case "cantonica" -> new KyberColor[]{YELLOW, PURPLE};
            case "crait" -> new KyberColor[]{RED, WHITE};
            case "pasaana" -> new KyberColor[]{YELLOW, ORANGE};
            case "kef_bir" -> new KyberColor[]{BLUE, CYAN};
            case "exegol" -> new KyberColor[]{RED, PURPLE};
            case "korriban" -> new KyberColor[]{RED, ORANGE};
            case "bogano" -> new KyberColor[]{GREEN, BLUE};
            default -> new KyberColor[]{BLUE, GREEN, YELLOW};
        };
    }
}
