/*
 * Checks rain ripples on the water, and fog near it, against weather, biome, time of day and
 * toggles. Each test sets the fresh TestGame world's raining flag, biome or timeOfDay, ticks the
 * client and counts spawn requests by type. The last test builds one ripple through its registered
 * factory and reads the vertices it draws.
 */
package com.zenmenix.immersivewater;

import static com.zenmenix.immersivewater.TestGame.spawned;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;
import com.zenmenix.immersivewater.particle.ModParticles;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1959;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.junit.jupiter.api.Test;

/** The test world: water on y 62 around the player at the origin; fog is tried when the time reaches 60. */
class RainAndFogTest {
    /**
     * In game ticks, where TestGame.NOON is 6000.
     */
    private static final long DAWN = 23000;

    @Test
    void rainRipplesOpenWaterAtItsSurfaceWithinTheCircle() {
        class_638 world = TestGame.world();
        world.raining = true;
        TestGame.tick(1);
        List<class_638.Spawn> ripples = world.spawns.stream().filter(spawn -> spawn.type() == ModParticles.WATER_RIPPLE_PARTICLE).toList();
        assertFalse(ripples.isEmpty());
        for (class_638.Spawn ripple : ripples) {
            // Ripples sit at y 62.9, just under the top of the water block at 63.
            assertEquals(62.9, ripple.pos().field_1351, 1e-9);
            double x = Math.floor(ripple.pos().field_1352), z = Math.floor(ripple.pos().field_1350);
            // Compares squares to test the column's distance from the origin against 32, the
            // default ripple distance. Column (30, 10) gives 900 + 100 = 1000 and is inside; (31,
            // -8) gives 1025 and is outside.
            assertTrue(x * x + z * z <= 32 * 32);
        }
    }

    @Test
    void noRippleInSnowOrWithTheToggleOff() {
        class_638 world = TestGame.world();
        world.raining = true;
        world.biome = new class_1959(class_1959.class_1963.SNOW);
        TestGame.tick(1);
        assertEquals(0, spawned(world, ModParticles.WATER_RIPPLE_PARTICLE));

        // A new world is not raining and has its settings reset, so raining is set again before
        // only the toggle is turned off.
        world = TestGame.world();
        world.raining = true;
        ImmersiveWaterSettings.rippleEnabled = false;
        TestGame.tick(1);
        assertEquals(0, spawned(world, ModParticles.WATER_RIPPLE_PARTICLE));
    }

    @Test
    void fogNearWaterAtDawn() {
        class_638 world = TestGame.world();
        world.timeOfDay = DAWN;
        TestGame.tick(60);
        assertTrue(spawned(world, ModParticles.FOG_PARTICLE) > 0);
    }

    @Test
    void noFogAtNoonWithoutRainButFogAtNoonInRainWithFoggyRainOn() {
        class_638 world = TestGame.world();
        TestGame.tick(60);
        assertEquals(0, spawned(world, ModParticles.FOG_PARTICLE));

        world = TestGame.world();
        world.raining = true;
        // Fog here relies on foggy rain being on by default, which TestGame.world() restores.
        TestGame.tick(60);
        assertTrue(spawned(world, ModParticles.FOG_PARTICLE) > 0);
    }

    @Test
    void rippleIsAFlatSquareAtItsHeightShowingTheFrameForItsAge() {
        class_638 world = TestGame.world();
        class_703 ripple = ParticleFactoryRegistry.getInstance().factory(ModParticles.WATER_RIPPLE_PARTICLE)
                .method_3090(ModParticles.WATER_RIPPLE_PARTICLE, world, 0.5, 62.9, 0.5, 0, 0, 0);
        // Four ticks bring the ripple to age 4, the frame the check below expects.
        for (int age = 0; age < 4; age++) ripple.method_3070();
        class_4588 drawn = new class_4588();
        ripple.method_3074(drawn, new class_4184(new class_243(0, 0, 0)), 1f);
        assertEquals(4, drawn.vertices.size());
        for (class_4588.Vertex vertex : drawn.vertices) {
            assertEquals(62.9f, vertex.y, 1e-4);
            // Each corner is 0.5 from the center in x and z, so the quad is one block wide and
            // spans 0 to 1 on both axes.
            assertEquals(0.5f, Math.abs(vertex.x - 0.5f), 1e-4);
            assertEquals(0.5f, Math.abs(vertex.z - 0.5f), 1e-4);
            // Age 4 is the second of three frames stacked in the sprite's V range 0..1.
            assertTrue(Math.abs(vertex.v - 1 / 3f) < 1e-6 || Math.abs(vertex.v - 2 / 3f) < 1e-6, "v " + vertex.v);
        }
    }
}
