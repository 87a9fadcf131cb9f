// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    final Supplier<T> defaultValue;
    final boolean serializable;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.serializable = builder.serializable;
    }

    public static <S extends INBTSerializable<T>, T extends Tag> Builder<S> serializable(Supplier<S> defaultValue) {
        Builder<S> builder = new Builder<>(defaultValue);
        builder.serializable = true;
        return builder;
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean serializable;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        /**
         * Sets nothing in this stub; NeoForge's builder marks the type to be copied to the
         * respawned player.
         */
        public Builder<T> copyOnDeath() { return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
