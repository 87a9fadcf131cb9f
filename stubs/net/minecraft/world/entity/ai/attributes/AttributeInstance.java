// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.baseValue = baseValue; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
    /**
     * No modifiers apply, so the value is always the base.
     */
    public double getValue() { return baseValue; }
}
