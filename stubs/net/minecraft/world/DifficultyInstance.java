// Stand-in for Minecraft's DifficultyInstance.
package net.minecraft.world;

public class DifficultyInstance {
    public float getEffectiveDifficulty() { return 2.0F; }
}
