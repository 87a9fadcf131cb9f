// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
    /**
     * FML's ModList has no such method.
     */
    public void add(String modId) { loaded.add(modId); }
}
