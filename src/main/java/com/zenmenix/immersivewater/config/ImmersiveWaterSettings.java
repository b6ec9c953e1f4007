/*
 * Holds the client-side water effect settings as public static fields that other code reads
 * directly, and moves them between memory and a pretty-printed JSON file in the loader's config
 * directory. load fills the fields from that file if it exists, and otherwise leaves the declared
 * defaults in place. asMap takes a snapshot of the current values so that ModMenuIntegration, in
 * the same package, can serialize it with the shared GSON and write it to PATH. The DEFAULT_
 * constants are also given to the settings screen as reset values.
 */
package com.zenmenix.immersivewater.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class ImmersiveWaterSettings {
    // Stores the files location on disk and de/serialization methods
    static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("immersivewater.json");
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Defaults
    public static final int DEFAULT_RAIN_RIPPLE_DISTANCE = 32;
    public static int rainRippleDistance = DEFAULT_RAIN_RIPPLE_DISTANCE;
    public static final int DEFAULT_FOG_DISTANCE = 64;
    public static int fogDistance = DEFAULT_FOG_DISTANCE;
    public static final boolean DEFAULT_RIPPLE_TOGGLE = true;
    public static boolean rippleEnabled = DEFAULT_RIPPLE_TOGGLE;
    public static final boolean DEFAULT_SPLASH_TOGGLE = true;
    public static boolean splashEnabled = DEFAULT_SPLASH_TOGGLE;
    public static final boolean DEFAULT_INDIRECT_SPLASH_TOGGLE = true;
    public static boolean indirectSplashEnabled = DEFAULT_INDIRECT_SPLASH_TOGGLE;
    public static final boolean DEFAULT_FOG_TOGGLE = true;
    public static boolean fogEnabled = DEFAULT_FOG_TOGGLE;
    public static final boolean DEFAULT_DRIP_TOGGLE = true;
    public static boolean dripEnabled = DEFAULT_DRIP_TOGGLE;
    public static final boolean DEFAULT_OVERLAY_TOGGLE = true;
    public static boolean overlayEnabled = DEFAULT_OVERLAY_TOGGLE;
    public static final boolean DEFAULT_FOGGY_RAIN_TOGGLE = true;
    public static boolean foggyRainEnabled = DEFAULT_FOGGY_RAIN_TOGGLE;

    /**
     * Loads stored settings from disk.
     */
    public static void load() {
        // With no file yet, every field keeps its current value; the file is created when the
        // settings screen saves.
        if(!Files.exists(PATH)) {
            return;
        }

        try {
            // Gson reads the whole object into a raw Map in which JSON numbers arrive as Double
            // and true/false as Boolean, hence the unchecked cast and the string round-trips
            // below.
            @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) GSON.fromJson(Files.readString(PATH), Map.class);

            // Going through String.valueOf and then truncating turns 32.0 back into 32, and 32.9
            // into 32. A missing key yields "null", which throws NumberFormatException; each
            // distance catches its own, so only that field keeps its current value.
            try {
                rainRippleDistance = (int) Double.parseDouble(String.valueOf(data.get("rainRippleDistance")));
            } catch (NumberFormatException ignored) {
            }
            try {
                fogDistance = (int) Double.parseDouble(String.valueOf(data.get("fogDistance")));
            } catch (NumberFormatException ignored) {
            }
            // Boolean.parseBoolean is true only for a case-insensitive "true"; a missing key
            // becomes "null" and parses as false, so unlike the distances these fields are always
            // overwritten once the file exists.
            rippleEnabled = Boolean.parseBoolean(String.valueOf(data.get("rippleEnabled")));
            splashEnabled = Boolean.parseBoolean(String.valueOf(data.get("splashEnabled")));
            indirectSplashEnabled = Boolean.parseBoolean(String.valueOf(data.get("indirectSplashEnabled")));
            fogEnabled = Boolean.parseBoolean(String.valueOf(data.get("fogEnabled")));
            dripEnabled = Boolean.parseBoolean(String.valueOf(data.get("dripEnabled")));
            overlayEnabled = Boolean.parseBoolean(String.valueOf(data.get("overlayEnabled")));
            foggyRainEnabled = Boolean.parseBoolean(String.valueOf(data.get("foggyRainEnabled")));
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so it leaves load rather than falling back to
            // defaults.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a map representation of the settings.
     * @return A map representation of the settings.
     */
    static Map<String, Object> asMap() {
        // The keys match the ones load looks up, so a save followed by a load restores the same
        // values; Map.of fixes no iteration order, so key order in the written JSON may vary.
        return Map.of(
                "rainRippleDistance", rainRippleDistance,
                "fogDistance", fogDistance,
                "rippleEnabled", rippleEnabled,
                "splashEnabled", splashEnabled,
                "indirectSplashEnabled", indirectSplashEnabled,
                "fogEnabled", fogEnabled,
                "dripEnabled", dripEnabled,
                "overlayEnabled", overlayEnabled,
                "foggyRainEnabled", foggyRainEnabled
        );
    }
}
