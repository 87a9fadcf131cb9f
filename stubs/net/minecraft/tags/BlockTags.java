// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}
    public static final TagKey<Block> BASE_STONE_OVERWORLD = create("base_stone_overworld");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
    private static final Map<TagKey<Block>, Set<ResourceLocation>> MEMBERS = new HashMap<>();
    private static final Pattern ID = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"");

    static {
        for (String s : new String[]{"stone", "granite", "diorite", "andesite", "tuff", "deepslate"})
            members(BASE_STONE_OVERWORLD).add(ResourceLocation.withDefaultNamespace(s));
    }

    private static TagKey<Block> create(String path) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(path));
    }

    /**
     * Reads every classpath file data/<ns>/tags/block/<path>.json once per tag, and "#" entries do
     * not match the pattern, so nested tags stay unexpanded, unlike Minecraft's tag loading.
     */
    private static synchronized Set<ResourceLocation> members(TagKey<Block> tag) {
        return MEMBERS.computeIfAbsent(tag, t -> {
            Set<ResourceLocation> ids = new HashSet<>();
            String file = "data/" + t.location().getNamespace() + "/tags/block/" + t.location().getPath() + ".json";
            try {
                Enumeration<URL> urls = BlockTags.class.getClassLoader().getResources(file);
                while (urls.hasMoreElements()) {
                    try (InputStream in = urls.nextElement().openStream()) {
                        Matcher m = ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) ids.add(ResourceLocation.parse(m.group(1)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return ids;
        });
    }

    public static boolean contains(TagKey<Block> tag, Block block) {
        return members(tag).contains(BuiltInRegistries.BLOCK.getKey(block));
    }
}
