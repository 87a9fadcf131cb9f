// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text, key; // key is null for literals, text for translatables

    MutableComponent(String text, String key) { this.text = text; this.key = key; }
    public String key() { return key; }
    public MutableComponent withStyle(ChatFormatting... fs) { return this; }
    @Override public String getString() { return key != null ? key : text; }
}
