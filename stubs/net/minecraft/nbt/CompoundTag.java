// Stand-in for Minecraft's CompoundTag: an ordered string-keyed map of NBT values with typed getters.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    // Primitive, string and array values: v is a Byte/Short/Integer/Long/Float/Double, String, byte[], int[] or long[].
    private record Value(byte id, Object v) implements Tag {
        @Override public Tag copy() {
            if (v instanceof byte[] a) return new Value(id, a.clone());
            if (v instanceof int[] a) return new Value(id, a.clone());
            if (v instanceof long[] a) return new Value(id, a.clone());
            return this;
        }
        @Override public boolean equals(Object o) { return o instanceof Value w && id == w.id && Objects.deepEquals(v, w.v); }
        @Override public int hashCode() { return 31 * id + Arrays.deepHashCode(new Object[] {v}); }
        @Override public String toString() {
            return switch (id) {
                case TAG_BYTE -> v + "b";
                case TAG_SHORT -> v + "s";
                case TAG_LONG -> v + "L";
                case TAG_FLOAT -> v + "f";
                case TAG_DOUBLE -> v + "d";
                case TAG_STRING -> '"' + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
                case TAG_BYTE_ARRAY -> "[B;" + join(Arrays.toString((byte[]) v)) + "]";
                case TAG_INT_ARRAY -> "[I;" + join(Arrays.toString((int[]) v)) + "]";
                case TAG_LONG_ARRAY -> "[L;" + join(Arrays.toString((long[]) v)) + "]";
                default -> String.valueOf(v);
            };
        }
        private static String join(String s) { return s.substring(1, s.length() - 1).replace(" ", ""); }
    }

    private static byte idOf(Tag t) {
        if (t instanceof Value v) return v.id();
        return t instanceof CompoundTag ? TAG_COMPOUND : TAG_END;
    }

    private Object raw(String key) { return tags.get(key) instanceof Value v ? v.v() : null; }

    private Number num(String key) { return raw(key) instanceof Number n ? n : 0; }

    public Tag put(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public Tag get(String key) { return tags.get(key); }

    public void putByte(String key, byte v) { tags.put(key, new Value(TAG_BYTE, v)); }
    public void putShort(String key, short v) { tags.put(key, new Value(TAG_SHORT, v)); }
    public void putInt(String key, int v) { tags.put(key, new Value(TAG_INT, v)); }
    public void putLong(String key, long v) { tags.put(key, new Value(TAG_LONG, v)); }
    public void putFloat(String key, float v) { tags.put(key, new Value(TAG_FLOAT, v)); }
    public void putDouble(String key, double v) { tags.put(key, new Value(TAG_DOUBLE, v)); }
    public void putBoolean(String key, boolean v) { putByte(key, (byte) (v ? 1 : 0)); }
    public void putString(String key, String v) { tags.put(key, new Value(TAG_STRING, Objects.requireNonNull(v))); }
    public void putByteArray(String key, byte[] v) { tags.put(key, new Value(TAG_BYTE_ARRAY, v.clone())); }
    public void putIntArray(String key, int[] v) { tags.put(key, new Value(TAG_INT_ARRAY, v.clone())); }
    public void putLongArray(String key, long[] v) { tags.put(key, new Value(TAG_LONG_ARRAY, v.clone())); }

    /** Stored as four ints, most significant first. */
    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        putIntArray(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    // Numeric getters convert between numeric types; anything missing or non-numeric reads as 0.
    public byte getByte(String key) { return num(key).byteValue(); }
    public short getShort(String key) { return num(key).shortValue(); }
    public int getInt(String key) { return num(key).intValue(); }
    public long getLong(String key) { return num(key).longValue(); }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public String getString(String key) { return raw(key) instanceof String s ? s : ""; }
    public byte[] getByteArray(String key) { return raw(key) instanceof byte[] a ? a : new byte[0]; }
    public int[] getIntArray(String key) { return raw(key) instanceof int[] a ? a : new int[0]; }
    public long[] getLongArray(String key) { return raw(key) instanceof long[] a ? a : new long[0]; }

    public boolean hasUUID(String key) { return raw(key) instanceof int[] a && a.length == 4; }

    public UUID getUUID(String key) {
        if (!hasUUID(key)) throw new IllegalArgumentException("Expected UUID-Tag to be of length 4");
        int[] a = (int[]) raw(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The nested compound, or a new empty one (not stored) when missing or of another type. */
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public boolean contains(String key) { return tags.containsKey(key); }

    /** True when the key holds a value of this type id; TAG_ANY_NUMERIC matches any number. */
    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        byte id = idOf(t);
        return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }

    public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? TAG_END : idOf(t); }

    public void remove(String key) { tags.remove(key); }

    public Set<String> getAllKeys() { return tags.keySet(); }

    public int size() { return tags.size(); }

    public boolean isEmpty() { return tags.isEmpty(); }

    /** Copies other's entries in; nested compounds are merged recursively. */
    public CompoundTag merge(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag mine) mine.merge(c);
            else tags.put(e.getKey(), e.getValue().copy());
        }
        return this;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && tags.equals(c.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : '"' + k.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
            sb.append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
