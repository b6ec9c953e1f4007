/*
 * Drives client-side water effects: a fading screen overlay after leaving water, splash, mist and
 * drip particles around entities, rain ripples on water surfaces, and fog at dawn or in rain.
 * Settings are loaded and particle types registered first, then two callbacks are registered. The
 * HUD callback advances a per-frame timer and picks an overlay frame. The end-of-tick callback
 * passes every entity through checkEntity, prunes the per-entity statistics map, and samples
 * surface columns in a circle around the player for ripples and fog. checkEntity reads the
 * previous tick's water contact from EntityWaterStatistics before overwriting it, and hands
 * particle bursts to spawnSplashParticles.
 */
package com.zenmenix.immersivewater;

import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;
import com.zenmenix.immersivewater.entitytracking.EntityWaterStatistics;
import com.zenmenix.immersivewater.particle.ModParticles;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Vector2f;

@Environment(EnvType.CLIENT)
public class ImmersiveWaterClient implements ClientModInitializer {

    /**
     * Statistics for each entity. Entries are added in checkEntity and removed by the tick
     * callback once entity.method_31481() returns true.
     */
    private final Map<class_1297, EntityWaterStatistics> ENTITIES = new HashMap<>();

    /**
     * Three overlay frames, shown in the order 0, 1, 2 as ticksSinceWaterExit grows past the
     * thresholds in the HUD callback.
     */
    private final class_2960 WATER_OVERLAY_0 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_0.png");
    private final class_2960 WATER_OVERLAY_1 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_1.png");
    private final class_2960 WATER_OVERLAY_2 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_2.png");

    /**
     * Ticks, including partial ticks, since the player was last submerged. It starts at 1000 so no
     * overlay is drawn before the first time in water. Only the HUD callback writes it, so it
     * advances once per rendered frame by that frame's tick delta, not once per tick.
     */
    private float ticksSinceWaterExit = 1000f;

    @Override
    public void onInitializeClient() {
        // Settings load before any callback is registered, since both callbacks read
        // ImmersiveWaterSettings fields on every call.
        ImmersiveWaterSettings.load();

        // Particle types are registered before the tick callback that spawns
        // WATER_RIPPLE_PARTICLE, FOG_PARTICLE and the splash and mist particles.
        ModParticles.registerParticles();

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            int width = drawContext.method_51421();
            int height = drawContext.method_51443();

            // Held at 1 while submerged, so frame 0 stays on screen; counting starts once the
            // player is out of water.
            if (client.field_1724.method_5869()) {
                ticksSinceWaterExit = 1;
            } else {
                // Adds the frame's tick delta: leaving water at 1, the value reaches about 3 two
                // ticks later and frame 1 is chosen. The counter keeps rising while the overlay is
                // off, because the setting is only checked inside each branch.
                ticksSinceWaterExit += tickCounter.method_60636();
            }

            // Below 3 draws frame 0, below 6 frame 1 and below 9 frame 2; from 9 on, including the
            // initial 1000, nothing is drawn.
            if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 3) {
                if (ImmersiveWaterSettings.overlayEnabled)
                    drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_0, 0, 0, 0, 0, width, height, width, height);
            } else if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 6) {
                if (ImmersiveWaterSettings.overlayEnabled)
                    drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_1, 0, 0, 0, 0, width, height, width, height);
            } else if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 9) {
                if (ImmersiveWaterSettings.overlayEnabled)
                    drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_2, 0, 0, 0, 0, width, height, width, height);
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a world there is nothing to scan, and every later step reads
            // client.field_1687.
            if (client.field_1687 == null) return;
            // Check each entity
            for (class_1297 entity : client.field_1687.method_18112()) {
                checkEntity(client, entity);
            }

            // Iterates over a copy so that ENTITIES.remove can run without breaking iteration over
            // the live key set.
            Set<class_1297> copy = Set.copyOf(ENTITIES.keySet());
            for (class_1297 entity : copy) {
                if (entity.method_31481()) {
                    ENTITIES.remove(entity);
                }
            }

            // Handle rain ripples
            if (client.field_1687.method_8419()) {
                // Columns are taken within a circle of this radius around the player. With range
                // 2, offset (2,0) has squared length 4 and is kept, while (2,1) has 5 and is
                // skipped.
                int range = ImmersiveWaterSettings.rainRippleDistance;

                for (int x = -range; x <= range; x++) {
                    for (int z = -range; z <= range; z++) {
                        if (new Vector2f(x, z).lengthSquared() > range * range) continue;

                        // Heightmap position at the offset column, shifted by method_10074. Later
                        // tests look at the block at this position and the block above it.
                        class_2338 surfacePos = client.field_1687.method_8598(class_2902.class_2903.field_13197, client.field_1724.method_24515().method_10069(x, 0, z)).method_10074();

                        // Skips the column if ripples are off, or if the biome test at surfacePos
                        // does not give class_1959.class_1963.field_9382, the same test
                        // checkEntity uses for isRaining.
                        if (!ImmersiveWaterSettings.rippleEnabled || !client.field_1687.method_23753(surfacePos).comp_349().method_48162(surfacePos, client.field_1687.method_8615()).equals(class_1959.class_1963.field_9382)) continue;
                        // Each remaining column has a 5% chance per raining tick. It also needs
                        // block class_2246.field_10382 at surfacePos and a passing method_8311
                        // check on the block above.
                        if (!(Math.random() < 0.05) || client.field_1687.method_8320(surfacePos).method_26204() != class_2246.field_10382 || !(client.field_1687.method_8311(surfacePos.method_10084()))) continue;

                        // The ripple lands at a random x and z inside the block, 0.9 above its
                        // base.
                        double particleX = surfacePos.method_10263() + Math.random();
                        double particleY = surfacePos.method_10264() + 0.9;
                        double particleZ = surfacePos.method_10260() + Math.random();
                        client.field_1687.method_8466(ModParticles.WATER_RIPPLE_PARTICLE, true, true, particleX, particleY, particleZ, 0, 0, 0);
                    }
                }
            }

            // Fog appears around dawn, or during rain if enabled
            int interval = 60;
            // Time within a 24000-tick cycle. The window from 22300 to 1000 wraps past zero, so
            // its two ends are joined with or.
            long time = client.field_1687.method_8532() % 24000L;

            boolean isTimeValid = (time >= 22300L || time <= 1000L);
            // Parsed as (foggyRainEnabled && raining) || isTimeValid. The dawn window allows fog
            // in any weather, and rain only adds to it when the setting is on.
            boolean isInAllowedWeather = ImmersiveWaterSettings.foggyRainEnabled && client.field_1687.method_8419() || isTimeValid;

            // Fog is only attempted on ticks where method_8510() is a multiple of 60, not on every
            // tick.
            if (client.field_1687.method_8510() % interval == 0L && ImmersiveWaterSettings.fogEnabled && isInAllowedWeather) {
                int range = ImmersiveWaterSettings.fogDistance;
                for (int x = -range; x <= range; x++) {
                    for (int z = -range; z <= range; z++) {
                        if (new Vector2f(x, z).lengthSquared() > range * range) continue;

                        class_2338 surfacePos = client.field_1687.method_8598(class_2902.class_2903.field_13197, client.field_1724.method_24515().method_10069(x, 0, z)).method_10074();

                        // Each matching column has a 0.25% chance per attempt. With range 16,
                        // about 800 columns lie in the circle, so about two fog particles appear
                        // per attempt if every column is water.
                        if (Math.random() < 0.0025 && client.field_1687.method_8320(surfacePos).method_26204() == class_2246.field_10382) {
                            // The spawn point is spread up to 25 blocks sideways and 4 blocks
                            // vertically from the column, so it can land away from the sampled
                            // water. The method_8311 check below is made above the spawn point,
                            // not above surfacePos.
                            double particleX = surfacePos.method_10263() + Math.random() * 50.0 - 25.0;
                            double particleY = surfacePos.method_10264() + Math.random() * 8.0 - 4.0;
                            double particleZ = surfacePos.method_10260() + Math.random() * 50.0 - 25.0;

                            if (client.field_1687.method_8311(class_2338.method_49638(new class_243(particleX, particleY, particleZ)).method_10084())) {
                                // Random drift from -2 to 2 on x and z, and from -1 to 1 on y.
                                client.field_1687.method_8466(
                                    ModParticles.FOG_PARTICLE,
                                    true,
                                    true,
                                    particleX, particleY, particleZ,
                                    -2.0 + 4 * Math.random(), -1.0 + 2.0 * Math.random(), -2.0 + 4 * Math.random()
                                );
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs once per entity per tick. It updates the entity's statistics, then decides on splash,
     * indirect splash and drip particles, using the water contact stored on the previous tick.
     */
    private void checkEntity(class_310 client, class_1297 entity) {
        // putIfAbsent returns null when it has just inserted the default, so the stored value is
        // read back. Otherwise the existing statistics are used.
        EntityWaterStatistics stats = ENTITIES.putIfAbsent(
                entity,
                EntityWaterStatistics.defaultStatistics()
        );
        if (stats == null) {
            stats = ENTITIES.get(entity);
        }
        // Called before the checks below, so getTimeAlive() already counts this tick.
        stats.tick();

        // The entity counts as in water if method_5799() is true or if the block from method_55667
        // is class_2246.field_10382.
        boolean isInWaterNow = entity.method_5799() || entity.method_55667().method_26204() == class_2246.field_10382;
        class_243 entityPosition = entity.method_19538();
        class_2338 entityBlockPos = class_2338.method_49637(entityPosition.field_1352, entityPosition.field_1351, entityPosition.field_1350);
        class_243 entityVelocity = entity.method_18798();
        // requireNonNull would throw on a null world, but the tick callback returns before calling
        // this method when the world is null.
        class_2338 surfacePos = Objects.requireNonNull(client.field_1687).method_8598(class_2902.class_2903.field_13197, entityBlockPos).method_10074();

        boolean isRaining = client.field_1687.method_8419() &&
                client.field_1687.method_23753(entityBlockPos).comp_349().method_48162(entityBlockPos, client.field_1687.method_8615()).equals(class_1959.class_1963.field_9382);

        //-- Splash particles ---
        if (ImmersiveWaterSettings.splashEnabled && stats.getTimeAlive() > 1 && !stats.touchedWater() && isInWaterNow) {
            double fallVelocity = entityVelocity.field_1351;
            if (fallVelocity < -0.3) {
                spawnSplashParticles(client, entity.method_23317(), entity.method_23318(), entity.method_23321(), -fallVelocity, false);
            }
        }

        // From here on touchedWater() equals isInWaterNow, so the drip checks below test that the
        // entity is out of water now.
        stats.setTouchedWater(isInWaterNow);

        //-- Indirect splash particles ("mini-splashes") ---
        double distanceFromWater = entityPosition.method_10214() - surfacePos.method_10264();

        // Condition: fast, just above water
        if (ImmersiveWaterSettings.indirectSplashEnabled && entityVelocity.method_37268() > 0.95 && client.field_1687.method_8320(surfacePos).method_26204() == class_2246.field_10382 && distanceFromWater > 0.5 && distanceFromWater < 3.0) {
            // Crossing the unit velocity with straight up gives a horizontal vector perpendicular
            // to the motion, so left and right lie on either side of the path. For purely vertical
            // motion this vector is zero and both points sit on the entity.
            class_243 cross = entityVelocity.method_1029().method_1036(new class_243(0, 1, 0));
            class_243 left = entityPosition.method_1020(cross);
            class_243 right = entityPosition.method_1019(cross);

            // Strength falls from 1.25 at 0.5 blocks to near 0 at 3 blocks; 1 block gives 1.0.
            // With forceMinimumAmount the count stays fixed, so strength only sets the upward
            // speed.
            spawnSplashParticles(client, left.field_1352, surfacePos.method_10264() + 1, left.field_1350, (3 - distanceFromWater) / 2d, true);
            spawnSplashParticles(client, right.field_1352, surfacePos.method_10264() + 1, right.field_1350, (3 - distanceFromWater) / 2d, true);
        }

        // --- Drip particles ---
        // Reset drip timer if in water
        if (isInWaterNow) {
            // Staying in water keeps the drip timer at 200.
            stats.setDripTicksRemaining(200);
        } else if (ImmersiveWaterSettings.dripEnabled && !stats.touchedWater() && stats.getDripTicksRemaining() > 0 && isRaining && client.field_1687.method_8311(entityBlockPos.method_10084())) {
            // Spawn water drip particles, here only in open rain: elsewhere the rain check below
            // rolls, and rolling here as well would double the drip rate.
            // Chance decreases over time
            double chance = 0.4 * (stats.getDripTicksRemaining() / 200d);
            // The chance scales with the timer: 200 gives 0.4, 100 gives 0.2, and at 0 the branch
            // is not entered.
            if (Math.random() < chance) {
                // Drips appear one block above the entity's y, within half a block of its x and z,
                // with no starting velocity.
                client.field_1687.method_8406(class_2398.field_18306,
                    entity.method_23317() + (Math.random() - 0.5),
                        entity.method_23318() + 1,
                        entity.method_23321() + (Math.random() - 0.5), 0, 0, 0
                );
            }
        }
        // --- Raining drip particles
        if (isRaining && client.field_1687.method_8311(entityBlockPos.method_10084())) {
            // Standing under open sky in rain also refills the timer, so the branch below only
            // drips once the entity is out of that rain.
            stats.setDripTicksRemaining(200);
        } else if (ImmersiveWaterSettings.dripEnabled && !stats.touchedWater() && stats.getDripTicksRemaining() > 0) {
            // Spawn water drip particles
            // Chance decreases over time
            double chance = 0.4 * (stats.getDripTicksRemaining() / 200d);
            if (Math.random() < chance) {
                client.field_1687.method_8406(class_2398.field_18306,
                        entity.method_23317() + (Math.random() - 0.5),
                        entity.method_23318() + 1,
                        entity.method_23321() + (Math.random() - 0.5), 0, 0, 0
                );
            }
        }
    }

    /**
     * Emits a burst of splash particles at one point, plus a quarter as many mist particles. The
     * count is tiered by strength, and the upward speed is strength / 2.
     */
    private void spawnSplashParticles(class_310 client, double x, double y, double z, double strength, boolean forceMinimumAmount) {
        if (client.field_1687 == null) return;

        int amount;
        // Below 0.6 gives 8, below 0.8 gives 16, otherwise 32. For example, strength 0.5 gives 8
        // splash and 2 mist particles.
        if (strength < 0.6) {
            amount = 8;
        } else if (strength < 0.8) {
            amount = 16;
        } else {
            amount = 32;
        }

        if (forceMinimumAmount) {
            // Replaces the tier entirely, so these calls always give 4 splash particles and 1 mist
            // particle whatever the strength.
            amount = 4;
        }

        double vX = 0;
        double vY = strength / 2;
        double vZ = 0;

        // Horizontal velocity is spread by up to 8 either way and vertical by up to 0.125 around
        // (0, strength/2, 0). Positions jitter by up to 0.125 on x and z.
        double horizontalOffsetStrength = 16;
        double verticalOffsetStrength = 0.25;

        //-- Mist splash particles ---
        for (int i = 0; i < (amount / 4); i++) {
            client.field_1687.method_8406(ModParticles.WATER_MIST_PARTICLE,
                x + ((Math.random() - 0.5) * 0.25),
                y,
                z + ((Math.random() - 0.5) * 0.25),
                vX + ((Math.random() - 0.5) * horizontalOffsetStrength),
                vY + ((Math.random() - 0.5) * verticalOffsetStrength),
                vZ + ((Math.random() - 0.5) * horizontalOffsetStrength)
            );
        }

        // --- Regular splash particles ---
        for (int i = 0; i < amount; i++) {
            client.field_1687.method_8406(ModParticles.WATER_SPLASH_PARTICLE,
                x + ((Math.random() - 0.5) * 0.25),
                y,
                z + ((Math.random() - 0.5) * 0.25),
                vX + ((Math.random() - 0.5) * horizontalOffsetStrength),
                vY + ((Math.random() - 0.5) * verticalOffsetStrength),
                vZ + ((Math.random() - 0.5) * horizontalOffsetStrength)
            );
        }
    }
}
