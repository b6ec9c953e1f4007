// Stand-in for Cloth Config's entry builder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    /**
     * Unlike Cloth Config, whose int field builder can set min and max limits, this stub builder
     * accepts any integer.
     */
    public FieldBuilder<Integer> startIntField(class_2561 label, int value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(label, value);
    }
}
