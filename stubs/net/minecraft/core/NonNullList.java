// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    private NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    @Override public E get(int i) { return list.get(i); }
    /**
     * A null element becomes the default here, while Minecraft's NonNullList throws instead.
     */
    @Override public E set(int i, E e) { return list.set(i, e == null ? defaultValue : e); }
    @Override public int size() { return list.size(); }
}
