// Stand-in for Cloth Config's field builders (int field, boolean toggle).
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class FieldBuilder<T> {
    private final class_2561 label;
    private final T value;
    private T defaultValue;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<T> saveConsumer = value -> { };

    FieldBuilder(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return new ConfigEntry<>(label, value, defaultValue, tooltip, saveConsumer);
    }
}
