// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {
    // The literal text, or the key for a translatable.
    String getString();
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent empty() { return literal(""); }
}
