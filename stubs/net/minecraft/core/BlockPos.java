// Stand-in for Minecraft's BlockPos: an immutable block position with neighbours, long packing and box iteration.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    // Packed layout: x in the top 26 bits, z in the next 26, y in the low 12.
    private static final int X_BITS = 26, Z_BITS = 26, Y_BITS = 12;
    private static final int Z_SHIFT = Y_BITS, X_SHIFT = Y_BITS + Z_BITS;
    private static final long X_MASK = (1L << X_BITS) - 1, Y_MASK = (1L << Y_BITS) - 1, Z_MASK = (1L << Z_BITS) - 1;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static long asLong(int x, int y, int z) {
        return ((x & X_MASK) << X_SHIFT) | ((z & Z_MASK) << Z_SHIFT) | (y & Y_MASK);
    }

    public long asLong() { return asLong(x, y, z); }

    public static BlockPos of(long packed) {
        // Shift each field to the top of the long, then arithmetic-shift back to sign-extend it.
        int px = (int) (packed << (64 - X_SHIFT - X_BITS) >> (64 - X_BITS));
        int py = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        int pz = (int) (packed << (64 - Z_SHIFT - Z_BITS) >> (64 - Z_BITS));
        return new BlockPos(px, py, pz);
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
    public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }

    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return below(1); }
    public BlockPos below(int n) { return offset(0, -n, 0); }
    public BlockPos north() { return north(1); }
    public BlockPos north(int n) { return offset(0, 0, -n); }
    public BlockPos south() { return south(1); }
    public BlockPos south(int n) { return offset(0, 0, n); }
    public BlockPos west() { return west(1); }
    public BlockPos west(int n) { return offset(-n, 0, 0); }
    public BlockPos east() { return east(1); }
    public BlockPos east(int n) { return offset(n, 0, 0); }

    public BlockPos relative(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) {
        return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
    }

    public BlockPos immutable() { return this; }

    public MutableBlockPos mutable() { return new MutableBlockPos(x, y, z); }

    public Vec3 getCenter() { return Vec3.atCenterOf(this); }
    public Vec3 getBottomCenter() { return Vec3.atBottomCenterOf(this); }

    /** Every position in the inclusive box; x varies fastest, then y, then z. One mutable cursor is reused per iterator. */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        return betweenClosed(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
                Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }

    public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
        return () -> new Iterator<BlockPos>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private int cx = x0, cy = y0, cz = z0;
            private boolean done = x0 > x1 || y0 > y1 || z0 > z1;

            @Override public boolean hasNext() { return !done; }

            @Override public BlockPos next() {
                if (done) throw new NoSuchElementException();
                cursor.set(cx, cy, cz);
                if (++cx > x1) { cx = x0; if (++cy > y1) { cy = y0; if (++cz > z1) done = true; } }
                return cursor;
            }
        };
    }

    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos set(Vec3i v) { return set(v.getX(), v.getY(), v.getZ()); }
        public MutableBlockPos setX(int x) { this.x = x; return this; }
        public MutableBlockPos setY(int y) { this.y = y; return this; }
        public MutableBlockPos setZ(int z) { this.z = z; return this; }
        public MutableBlockPos move(int dx, int dy, int dz) { return set(x + dx, y + dy, z + dz); }
        public MutableBlockPos move(Direction d) { return move(d, 1); }
        public MutableBlockPos move(Direction d, int n) { return move(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }

        @Override
        public BlockPos immutable() { return new BlockPos(x, y, z); }

        @Override
        public String toString() { return "MutableBlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
    }
}
