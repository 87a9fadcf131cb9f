// Stand-in for Minecraft's MutableComponent: a literal or translatable with formats and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text; // null for translatables
    private final String key;  // null for literals
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public String key() { return key; }

    /** The literal text, or null for a translatable. */
    public String text() { return text; }

    public Object[] args() { return args.clone(); }

    public List<ChatFormatting> formats() { return Collections.unmodifiableList(formats); }

    @Override
    public List<Component> getSiblings() { return Collections.unmodifiableList(siblings); }

    public MutableComponent withStyle(ChatFormatting... fs) {
        formats.addAll(Arrays.asList(fs));
        return this;
    }

    public MutableComponent withStyle(ChatFormatting f) {
        formats.add(f);
        return this;
    }

    public MutableComponent append(Component c) {
        siblings.add(c);
        return this;
    }

    public MutableComponent append(String s) { return append(Component.literal(s)); }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? key : text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args.clone());
        c.formats.addAll(formats);
        for (Component s : siblings) c.siblings.add(s.copy());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && siblings.equals(c.siblings) && formats.equals(c.formats);
    }

    @Override
    public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), siblings, formats); }

    @Override
    public String toString() { return getString(); }
}
