// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text, key; // key is null for literals, text for translatables
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, String key) { this.text = text; this.key = key; }

    public String key() { return key; }
    public List<ChatFormatting> formats() { return Collections.unmodifiableList(formats); }

    public MutableComponent withStyle(ChatFormatting... fs) { Collections.addAll(formats, fs); return this; }

    @Override public String getString() { return key != null ? key : text; }
    @Override public String toString() { return getString(); }
}
