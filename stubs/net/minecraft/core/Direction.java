// Stand-in for Minecraft's Direction: the six axis directions with unit steps, opposites and names.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX, stepY, stepZ;
    private final String name;

    Direction(int sx, int sy, int sz) {
        stepX = sx; stepY = sy; stepZ = sz;
        name = name().toLowerCase(Locale.ROOT);
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Vec3i getNormal() { return new Vec3i(stepX, stepY, stepZ); }
    public int get3DDataValue() { return ordinal(); }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH;
            case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    public String getName() { return name; }

    @Override
    public String getSerializedName() { return name; }

    /** The direction with this lower-case name, or null. */
    public static Direction byName(String n) {
        for (Direction d : values()) if (d.name.equals(n)) return d;
        return null;
    }

    @Override
    public String toString() { return name; }
}
