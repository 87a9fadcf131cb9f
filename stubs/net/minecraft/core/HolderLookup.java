// Stand-in for Minecraft's HolderLookup: the registries handed to save and load code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
