/*
 * Checks that the generated English language file has a key for every text the config screen
 * shows. Data generation runs into a temporary folder, and the resulting en_us.json is read back
 * as a map. Its keys are matched against the titles, labels and tooltips of the screen that
 * TestGame opens. The second test runs only the older client generator and checks the labels of
 * the screen's second category.
 */
package com.zenmenix.immersivewater;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageFileTest {
    /**
     * Each entrypoint gets its own generator writing to the same folder, so when several of them
     * write en_us.json, the map read back is the last one's.
     */
    private static Map<?, ?> generate(Path folder, List<DataGeneratorEntrypoint> entrypoints) throws IOException {
        for (DataGeneratorEntrypoint entrypoint : entrypoints) {
            FabricDataGenerator generator = new FabricDataGenerator(folder, ImmersiveWater.MOD_ID);
            entrypoint.onInitializeDataGenerator(generator);
            generator.run();
        }
        return new Gson().fromJson(Files.readString(folder.resolve("assets/immersivewater/lang/en_us.json")), Map.class);
    }

    @Test
    void generatedEnglishFileHoldsEveryTextTheConfigScreenUses(@TempDir Path folder) throws IOException {
        Map<?, ?> english = generate(folder, FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class));

        ConfigScreen screen = TestGame.configScreen();
        List<class_2561> texts = new ArrayList<>(List.of(screen.title));
        for (ConfigCategory category : screen.categories) {
            texts.add(category.title);
            for (ConfigEntry<?> entry : category.entries) {
                texts.add(entry.label);
                texts.addAll(Arrays.asList(entry.tooltip));
            }
        }
        for (class_2561 text : texts) {
            // The key is also the failure message, so a failing run names the missing key.
            assertTrue(english.containsKey(text.key()), text.key());
        }
    }

    @Test
    void olderGeneratorNamesEveryVisualToggleAsTheScreenAsksForIt(@TempDir Path folder) throws IOException {
        Map<?, ?> english = generate(folder, List.of(new com.zenmenix.immersivewater.client.ImmersiveWaterDataGenerator()));
        // Index 1 is the second category, which ConfigScreenTest counts at six entries.
        for (ConfigEntry<?> entry : TestGame.configScreen().categories.get(1).entries) {
            assertTrue(english.containsKey(entry.label.key()), entry.label.key());
        }
    }
}
