// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    private Number num(String key) { return tags.get(key) instanceof Number n ? n : 0; }
    public Tag put(String key, Tag value) { return tags.put(key, value) instanceof Tag t ? t : null; }
    /**
     * Values stored with putInt, putString and the other typed setters are raw objects here, so
     * get returns null for them, while Minecraft's get returns the stored tag.
     */
    public Tag get(String key) { return tags.get(key) instanceof Tag t ? t : null; }
    public void putString(String key, String v) { tags.put(key, v); }
    public void putInt(String key, int v) { tags.put(key, v); }
    public void putLong(String key, long v) { tags.put(key, v); }
    public void putBoolean(String key, boolean v) { tags.put(key, v); }
    public void putFloat(String key, float v) { tags.put(key, v); }
    public void putDouble(String key, double v) { tags.put(key, v); }
    public void putUUID(String key, UUID v) { tags.put(key, v); }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public int getInt(String key) { return num(key).intValue(); }
    public long getLong(String key) { return num(key).longValue(); }
    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean b && b; }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }

    public UUID getUUID(String key) {
        if (tags.get(key) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID at " + key);
    }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return c;
    }
}
