package com.zenmenix.immersivewater;

import com.terraformersmc.modmenu.api.ModMenuApi;
import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;

import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.client.main.Main;

/**
 * Starts the mod once per test run, from fabric.mod.json as the loader does, and puts a fresh
 * world under the one client for each test.
 */
public final class TestGame {
    public static final long NOON = 6000;
    private static boolean started;

    public static class_310 client() {
        if (!started) {
            started = true;
            Main.start();
        }
        return class_310.method_1551();
    }

    /**
     * No rain, at noon, default settings: water on y 62 from -64 to 63 in x and z, the player
     * standing on it at the origin.
     */
    public static class_638 world() {
        class_310 client = client();
        ImmersiveWaterSettings.rainRippleDistance = ImmersiveWaterSettings.DEFAULT_RAIN_RIPPLE_DISTANCE;
        ImmersiveWaterSettings.fogDistance = ImmersiveWaterSettings.DEFAULT_FOG_DISTANCE;
        ImmersiveWaterSettings.rippleEnabled = ImmersiveWaterSettings.DEFAULT_RIPPLE_TOGGLE;
        ImmersiveWaterSettings.splashEnabled = ImmersiveWaterSettings.DEFAULT_SPLASH_TOGGLE;
        ImmersiveWaterSettings.indirectSplashEnabled = ImmersiveWaterSettings.DEFAULT_INDIRECT_SPLASH_TOGGLE;
        ImmersiveWaterSettings.fogEnabled = ImmersiveWaterSettings.DEFAULT_FOG_TOGGLE;
        ImmersiveWaterSettings.dripEnabled = ImmersiveWaterSettings.DEFAULT_DRIP_TOGGLE;
        ImmersiveWaterSettings.overlayEnabled = ImmersiveWaterSettings.DEFAULT_OVERLAY_TOGGLE;
        ImmersiveWaterSettings.foggyRainEnabled = ImmersiveWaterSettings.DEFAULT_FOGGY_RAIN_TOGGLE;
        class_638 world = new class_638();
        world.timeOfDay = NOON;
        world.fill(new class_2338(-64, 62, -64), new class_2338(63, 62, 63), class_2246.field_10382);
        client.field_1687 = world;
        client.field_1724 = world.addEntity(new class_1297(world, new class_243(0.5, 63, 0.5), new class_243(0, 0, 0)));
        return world;
    }

    /** A fresh world, and the config screen opened as Mod Menu opens it, through the modmenu entrypoint. */
    public static ConfigScreen configScreen() {
        world();
        return (ConfigScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) client().tick();
    }

    /** How many particles of this type were asked for. */
    public static long spawned(class_638 world, Object type) {
        return world.spawns.stream().filter(spawn -> spawn.type() == type).count();
    }
}
