// Stand-in for Minecraft's Goal: an AI behaviour; inert in the stand-in.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
