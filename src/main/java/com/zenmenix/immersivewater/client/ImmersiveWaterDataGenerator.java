/*
 * Data-generation entry point that creates one pack and adds a language provider to it, which
 * writes en_us translations for the config screen: its title, two categories, six option labels
 * and two tooltips. Keys follow a prefix.immersivewater.name pattern, and a tooltip shares its
 * suffix with the option it describes.
 */
package com.zenmenix.immersivewater.client;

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
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

        // The constructor reference matches the factory the pack expects, taking the data output
        // and the registry lookup future.
        pack.addProvider(ImmersiveWaterLanguageGenerator::new);
    }

    @Environment(EnvType.CLIENT)
    public static class ImmersiveWaterLanguageGenerator extends FabricLanguageProvider {
        protected ImmersiveWaterLanguageGenerator(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
            // The "en_us" code sets which language file the generated translations go to.
            super(dataOutput, "en_us", registryLookup);
        }

        @Override
        public void generateTranslations(class_7225.class_7874 wrapperLookup, FabricLanguageProvider.TranslationBuilder translationBuilder) {
            // The key must match what the config screen looks up; a renamed key leaves that text
            // untranslated.
            translationBuilder.add("title.immersivewater.config", "Immersive Water Config");

            translationBuilder.add("category.immersivewater.performance", "Performance");

            translationBuilder.add("option.immersivewater.rain_ripple_distance", "Rain Ripple Distance");
            // Only user-facing text; nothing in this code applies the cap it describes.
            translationBuilder.add("tooltip.immersivewater.rain_ripple_distance", "NOTE: In versions below 1.4.1, this value is internally capped at 32.");

            translationBuilder.add("category.immersivewater.visual_toggles", "Visual Toggles");

            translationBuilder.add("option.immersivewater.ripple_enabled", "Show Rain Ripple Particles");
            translationBuilder.add("option.immersivewater.splash_enabled", "Show Splash Particles");
            translationBuilder.add("option.immersivewater.indirect_splash_enabled", "Show Indirect Splash Particles");
            // The value holds a newline character, so the tooltip text spans two lines.
            translationBuilder.add("tooltip.immersivewater.indirect_splash_enabled", "Indirect splash particles appear when an entity is moving very quickly just above the surface of water (but not touching it).\nA good example of this is a player flying directly above a body of water using elytra.");
            translationBuilder.add("option.immersivewater.fog_enabled", "Show Foggy Mist Particles");
            translationBuilder.add("option.immersivewater.drip_enabled", "Show Drip Particles");
            translationBuilder.add("option.immersivewater.overlay_enabled", "Show Water Overlay");
        }
    }
}
