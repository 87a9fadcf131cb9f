// Stand-in for Minecraft's Component: chat text built from literals and translation keys.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The plain text: literal text, or the key for a translatable, followed by appended parts. */
    String getString();

    List<Component> getSiblings();

    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args.clone()); }

    static MutableComponent empty() { return literal(""); }
}
