// Stand-in for Cloth Config's screen: its categories, and a save that hands every value on.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    public final class_437 parent;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public void save() {
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.entries) {
                entry.save();
            }
        }
        savingRunnable.run();
    }
}
