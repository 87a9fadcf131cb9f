// Stand-in for Minecraft's DifficultyInstance: the local difficulty, fixed at normal here.
package net.minecraft.world;

public class DifficultyInstance {
    public float getEffectiveDifficulty() { return 2.0F; }
}
