// Stand-in for Cloth Config's list entry: a label, the value the user edits, its default and tooltip.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class ConfigEntry<T> {
    public final class_2561 label;
    public final T defaultValue;
    public final class_2561[] tooltip;
    private final Consumer<T> saveConsumer;
    private T value;

    ConfigEntry(class_2561 label, T value, T defaultValue, class_2561[] tooltip, Consumer<T> saveConsumer) {
        this.label = label;
        this.value = value;
        this.defaultValue = defaultValue;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public T getValue() {
        return value;
    }

    /**
     * What the user types, read as the kind of value the entry holds.
     */
    @SuppressWarnings("unchecked")
    public void setValue(String text) {
        value = (T) (value instanceof Integer ? Integer.valueOf(text) : Boolean.valueOf(text));
    }

    void save() {
        saveConsumer.accept(value);
    }
}
