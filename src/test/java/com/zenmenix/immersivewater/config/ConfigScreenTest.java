/*
 * Checks that the config screen, opened as Mod Menu opens it, saves edited values into
 * ImmersiveWaterSettings and into the file at PATH, and that load() reads that file back. Entries
 * are found by their label key, edited as text and saved through the screen. The file is deleted
 * after every test, so each test starts without one.
 */
package com.zenmenix.immersivewater.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmenix.immersivewater.TestGame;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /**
     * orElseThrow gives NoSuchElementException when no entry has that key.
     */
    private static ConfigEntry<?> entry(ConfigScreen screen, String name) {
        return screen.categories.stream().flatMap(category -> category.entries.stream())
                .filter(entry -> entry.label.key().equals("option.immersivewater." + name)).findFirst().orElseThrow();
    }

    @AfterEach
    void removeSettingsFile() throws IOException {
        Files.deleteIfExists(ImmersiveWaterSettings.PATH);
    }

    @Test
    void savingStoresTheValuesAndWritesTheFileThatLoadReadsBack() {
        ConfigScreen screen = TestGame.configScreen();
        assertEquals(List.of(2, 6, 1), screen.categories.stream().map(category -> category.entries.size()).toList());
        assertEquals(64, entry(screen, "fog_distance").getValue());
        entry(screen, "fog_distance").setValue("8");
        entry(screen, "splash_enabled").setValue("false");
        entry(screen, "foggy_rain_enabled").setValue("false");
        screen.save();
        assertEquals(8, ImmersiveWaterSettings.fogDistance);
        assertFalse(ImmersiveWaterSettings.splashEnabled);

        // The fresh world puts every setting back to its default, so the values below can only
        // come from the file.
        TestGame.world();
        ImmersiveWaterSettings.load();
        assertEquals(8, ImmersiveWaterSettings.fogDistance);
        assertFalse(ImmersiveWaterSettings.splashEnabled);
        assertFalse(ImmersiveWaterSettings.foggyRainEnabled);
        // Untouched entries are saved as well, with the default values the screen opened with: 32
        // and true.
        assertEquals(32, ImmersiveWaterSettings.rainRippleDistance);
        assertTrue(ImmersiveWaterSettings.rippleEnabled);
    }

    @Test
    void noFileKeepsTheValuesAndANumberThatDoesNotParseKeepsOnlyItsOwn() throws IOException {
        TestGame.world();
        ImmersiveWaterSettings.fogDistance = 5;
        ImmersiveWaterSettings.load();
        assertEquals(5, ImmersiveWaterSettings.fogDistance);

        TestGame.world();
        Files.writeString(ImmersiveWaterSettings.PATH, "{\"rainRippleDistance\": 12.7, \"fogDistance\": \"far\", \"rippleEnabled\": false}");
        ImmersiveWaterSettings.load();
        // 12.7 comes back as 12. The unreadable "far" leaves fog distance at the default 64 that
        // world() set, while rippleEnabled still reads as false.
        assertEquals(12, ImmersiveWaterSettings.rainRippleDistance);
        assertEquals(64, ImmersiveWaterSettings.fogDistance);
        assertFalse(ImmersiveWaterSettings.rippleEnabled);
    }
}
