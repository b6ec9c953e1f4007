/*
 * Generates English (en_us) translations at data-generation time. The entrypoint creates one pack
 * and registers a single language provider. That provider's generateTranslations fills in the
 * config screen's title, category, option and tooltip strings. The provider is built through a
 * constructor reference, so the generator supplies the data output and registry lookup when it
 * runs the pack.
 */
package com.zenmenix.immersivewater;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

@Environment(EnvType.CLIENT)
public class ImmersiveWaterDataGenerator implements DataGeneratorEntrypoint {
    @Environment(EnvType.CLIENT)
    public static class ImmersiveWaterLanguageGenerator extends FabricLanguageProvider {
        /**
         * Fixes the locale to en_us and passes the output and registry lookup on to
         * FabricLanguageProvider.
         */
        protected ImmersiveWaterLanguageGenerator(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
            super(dataOutput, "en_us", registryLookup);
        }

        /**
         * Keys follow a prefix.immersivewater.name pattern with title, category, option and
         * tooltip prefixes. A tooltip entry shares its name with the option it belongs to, as with
         * rain_ripple_distance or fog_enabled.
         */
        @Override
        public void generateTranslations(class_7225.class_7874 wrapperLookup, TranslationBuilder translationBuilder) {
            // Config screen
            translationBuilder.add("title.immersivewater.config", "Immersive Water Config");

            // Performance submenu
            translationBuilder.add("category.immersivewater.performance", "Performance");

            // Options are grouped under the category string added just before them: these two
            // belong to performance.
            translationBuilder.add("option.immersivewater.rain_ripple_distance", "Rain Ripple Distance");
            translationBuilder.add("tooltip.immersivewater.rain_ripple_distance", "NOTE: In versions below 1.4.1, this value is internally capped at 32.");
            translationBuilder.add("option.immersivewater.fog_distance", "Fog Distance");

            // Visual Toggles submenu
            translationBuilder.add("category.immersivewater.visual_toggles", "Visual Toggles");

            translationBuilder.add("option.immersivewater.ripple_enabled", "Show Rain Ripple Particles");
            translationBuilder.add("option.immersivewater.splash_enabled", "Show Splash Particles");
            translationBuilder.add("option.immersivewater.indirect_splash_enabled", "Show Indirect Splash Particles");
            // The \n escape stores a real newline in the translated text, splitting the tooltip
            // into two sentences on separate lines.
            translationBuilder.add("tooltip.immersivewater.indirect_splash_enabled", "Indirect splash particles appear when an entity is moving very quickly just above the surface of water (but not touching it).\nA good example of this is a player flying directly above a body of water using elytra.");
            translationBuilder.add("option.immersivewater.fog_enabled", "Show Fog Particles");
            translationBuilder.add("tooltip.immersivewater.fog_enabled", "Fog is an ambient particle that appears near open bodies of water in the morning.");
            translationBuilder.add("option.immersivewater.drip_enabled", "Show Drip Particles");
            translationBuilder.add("option.immersivewater.overlay_enabled", "Show Water Overlay");

            // Miscellaneous submenu
            translationBuilder.add("category.immersivewater.misc", "Miscellaneous Settings");

            // Describes the fog rule used in ImmersiveWaterClient, where rain with this setting on
            // allows fog at any time of day.
            translationBuilder.add("option.immersivewater.foggy_rain_enabled", "Show Fog During Rain");
            translationBuilder.add("tooltip.immersivewater.foggy_rain_enabled", "When enabled, fog will also show up during rain, regardless of the time.");
        }
    }

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // A single pack holds all output here, which is the one language file.
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

        // The constructor reference fits a provider factory that takes the data output and the
        // registry lookup future, both supplied by the generator when the pack runs.
        pack.addProvider(ImmersiveWaterLanguageGenerator::new);
    }
}
