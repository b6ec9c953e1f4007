/*
 * Supplies the settings screen that Mod Menu opens for this mod, built with Cloth Config from the
 * static fields of ImmersiveWaterSettings. Each call of the returned factory builds a fresh screen
 * whose entries start at the current field values and reset to the DEFAULT_ constants. Each
 * entry's save consumer writes its edited value back into the matching static field. The saving
 * runnable then serializes ImmersiveWaterSettings.asMap with the shared GSON and writes it to
 * ImmersiveWaterSettings.PATH, the same file that load reads on a later start.
 */
package com.zenmenix.immersivewater.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs once per opening, so the initial values are read from the static fields
        // at that moment, not when getModConfigScreenFactory is called; parent is passed to
        // setParentScreen.
        return parent -> {
            // Create the Cloth Config builder
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("title.immersivewater.config"));
            // Every entry below follows one pattern: it starts at the field's current value,
            // resets to its DEFAULT_ constant, and its save consumer only assigns the static
            // field, touching nothing on disk. The two int fields set no minimum or maximum, so
            // any integer the field accepts, zero or negative included, is stored as is.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // --- Performance Category ---
            ConfigCategory performance = builder.getOrCreateCategory(class_2561.method_43471("category.immersivewater.performance"));

            // Rain Ripple Distance
            performance.addEntry(entryBuilder.startIntField(class_2561.method_43471("option.immersivewater.rain_ripple_distance"), ImmersiveWaterSettings.rainRippleDistance)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_RAIN_RIPPLE_DISTANCE)
                    .setTooltip(class_2561.method_43471("tooltip.immersivewater.rain_ripple_distance"))
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.rainRippleDistance = newValue)
                    .build());

            // Fog Distance
            performance.addEntry(entryBuilder.startIntField(class_2561.method_43471("option.immersivewater.fog_distance"), ImmersiveWaterSettings.fogDistance)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_FOG_DISTANCE)
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.fogDistance = newValue)
                    .build());

            // --- Visual Toggles Category ---
            ConfigCategory visualToggles = builder.getOrCreateCategory(class_2561.method_43471("category.immersivewater.visual_toggles"));

            // Ripple Effect
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.ripple_enabled"), ImmersiveWaterSettings.rippleEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_RIPPLE_TOGGLE)
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.rippleEnabled = newValue)
                    .build());

            // Splash Effect
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.splash_enabled"), ImmersiveWaterSettings.splashEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_SPLASH_TOGGLE)
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.splashEnabled = newValue)
                    .build());

            // Indirect Splash Effect
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.indirect_splash_enabled"), ImmersiveWaterSettings.indirectSplashEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_INDIRECT_SPLASH_TOGGLE)
                    .setTooltip(class_2561.method_43471("tooltip.immersivewater.indirect_splash_enabled"))
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.indirectSplashEnabled = newValue)
                    .build());

            // Fog Particle Effect
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.fog_enabled"), ImmersiveWaterSettings.fogEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_FOG_TOGGLE)
                    .setTooltip(class_2561.method_43471("tooltip.immersivewater.fog_enabled"))
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.fogEnabled = newValue)
                    .build());

            // Drip Particle Effect
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.drip_enabled"), ImmersiveWaterSettings.dripEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_DRIP_TOGGLE)
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.dripEnabled = newValue)
                    .build());

            // Overlay Graphics
            visualToggles.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.overlay_enabled"), ImmersiveWaterSettings.overlayEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_OVERLAY_TOGGLE)
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.overlayEnabled = newValue)
                    .build());

            // --- Miscellaneous Category ---
            ConfigCategory misc = builder.getOrCreateCategory(class_2561.method_43471("category.immersivewater.misc"));

            // Foggy Rain Effect
            misc.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.immersivewater.foggy_rain_enabled"), ImmersiveWaterSettings.foggyRainEnabled)
                    .setDefaultValue(ImmersiveWaterSettings.DEFAULT_FOGGY_RAIN_TOGGLE)
                    .setTooltip(class_2561.method_43471("tooltip.immersivewater.foggy_rain_enabled"))
                    .setSaveConsumer(newValue -> ImmersiveWaterSettings.foggyRainEnabled = newValue)
                    .build());

            // Save behavior
            builder.setSavingRunnable(() -> {
                try {
                    // asMap reads the static fields at the moment this runs, so the file gets
                    // whatever values they hold then, under the same key names load looks up.
                    String json = ImmersiveWaterSettings.GSON.toJson(ImmersiveWaterSettings.asMap());
                    // Files.writeString with no options creates the file or truncates an existing
                    // one, so each save replaces the whole file instead of merging with it.
                    Files.writeString(ImmersiveWaterSettings.PATH, json);
                } catch (IOException e) {
                    // A write failure is rethrown unchecked out of the saving runnable.
                    throw new RuntimeException(e);
                }
            });

            // The screen holds the three categories and all their entries added above.
            return builder.build();
        };
    }
}
