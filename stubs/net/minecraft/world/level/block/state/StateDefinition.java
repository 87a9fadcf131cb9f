// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;

    private StateDefinition(List<Property<?>> properties) { this.properties = List.copyOf(properties); }
    public List<Property<?>> getProperties() { return properties; }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {}

        /**
         * Unchecked here; Minecraft's builder throws on a duplicate property name or a property
         * with under two values.
         */
        public Builder<O, S> add(Property<?>... props) {
            properties.addAll(List.of(props));
            return this;
        }

        public StateDefinition<O, S> build() { return new StateDefinition<>(properties); }
    }
}
