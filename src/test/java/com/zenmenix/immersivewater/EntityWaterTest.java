/*
 * Checks the particles the mod spawns around moving entities on the client. Each test takes a
 * fresh TestGame world, adds entities at z 5.5 with a chosen position and velocity, ticks the
 * client and counts the requests recorded in world.spawns. Falling in, skimming over the water and
 * leaving it are each tried, and the toggles are shown to stop all three. TestGame.world()
 * restores every setting to its default, so a toggle turned off here does not reach the next test.
 */
package com.zenmenix.immersivewater;

import static com.zenmenix.immersivewater.TestGame.spawned;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;
import com.zenmenix.immersivewater.particle.ModParticles;
import com.zenmenix.immersivewater.particle.WaterRippleParticle;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** The test world's water is the one layer at y 62. */
class EntityWaterTest {
    /**
     * Returns the added entity so a test can move it later; only x, y and the velocity differ
     * between cases.
     */
    private static class_1297 add(class_638 world, double x, double y, double velocityX, double velocityY) {
        return world.addEntity(new class_1297(world, new class_243(x, y, 5.5), new class_243(velocityX, velocityY, 0)));
    }

    @Test
    void fallIntoWaterSplashesByFallSpeedWithAQuarterAsMuchMist() {
        class_638 world = TestGame.world();
        // Starts 1.5 above the water's top at 63 and falls 0.7 per tick; 16 splashes to 4 mist is
        // the quarter in the test name.
        add(world, 5.5, 64.5, 0, -0.7);
        TestGame.tick(3);
        assertEquals(16, spawned(world, ModParticles.WATER_SPLASH_PARTICLE));
        assertEquals(4, spawned(world, ModParticles.WATER_MIST_PARTICLE));
    }

    @Test
    void fastFlightJustAboveWaterThrowsFourOnEachSideOfItsPath() {
        class_638 world = TestGame.world();
        // Starts at x -10.5, one block above the water's top, and moves 1.2 per tick along x on
        // the line z 5.5.
        add(world, -10.5, 64, 1.2, 0);
        TestGame.tick(1);
        assertEquals(8, spawned(world, ModParticles.WATER_SPLASH_PARTICLE));
        assertEquals(2, spawned(world, ModParticles.WATER_MIST_PARTICLE));
        // Half of the 8 splashes have z below 5.5, so they split evenly across the path.
        assertEquals(4, world.spawns.stream().filter(spawn -> spawn.type() == ModParticles.WATER_SPLASH_PARTICLE && spawn.pos().field_1350 < 5.5).count());
    }

    @Test
    void entityFirstSeenInWaterDripsAfterLeavingIt() {
        class_638 world = TestGame.world();
        // Y 62.5 is inside the water block at y 62, which spans 62 to 63.
        class_1297 swimmer = add(world, 5.5, 62.5, 0, 0);
        TestGame.tick(1);
        swimmer.pos = new class_243(5.5, 70, 5.5);
        TestGame.tick(20);
        assertTrue(spawned(world, class_2398.field_18306) > 0);
    }

    @Test
    void noSplashWhenSlowOrOnFirstTickAndNoneOfTheThreeWhenToggledOff() {
        class_638 world = TestGame.world();
        add(world, 5.5, 63.5, 0, -0.2);
        add(world, 8.5, 63.2, 0, -0.7);
        TestGame.tick(3);
        assertEquals(0, spawned(world, ModParticles.WATER_SPLASH_PARTICLE));

        // The fresh world puts the toggles back to their defaults before all three are turned off;
        // the three cases use x 5.5, -10.5 and 20.5 so they stay apart.
        world = TestGame.world();
        ImmersiveWaterSettings.splashEnabled = false;
        ImmersiveWaterSettings.indirectSplashEnabled = false;
        ImmersiveWaterSettings.dripEnabled = false;
        add(world, 5.5, 64.5, 0, -0.7);
        add(world, -10.5, 64, 1.2, 0);
        class_1297 swimmer = add(world, 20.5, 62.5, 0, 0);
        TestGame.tick(1);
        swimmer.pos = new class_243(20.5, 70, 5.5);
        TestGame.tick(20);
        assertEquals(0, spawned(world, ModParticles.WATER_SPLASH_PARTICLE) + spawned(world, ModParticles.WATER_MIST_PARTICLE) + spawned(world, class_2398.field_18306));
    }

    @Test
    void splashFallingBackIntoWaterLeavesARippleJustUnderTheTopAndDies() {
        class_638 world = TestGame.world();
        world.method_8406(ModParticles.WATER_SPLASH_PARTICLE, 0.5, 63.2, 0.5, 0, 0, 0);
        TestGame.tick(4);
        List<class_638.Spawn> ripples = world.spawns.stream().filter(spawn -> spawn.type() == ModParticles.WATER_RIPPLE_PARTICLE).toList();
        assertEquals(1, ripples.size());
        // 62.9 is 0.1 under the top of the water block, which ends at 63.
        assertEquals(62.9, ripples.get(0).pos().field_1351, 1e-9);
        // The splash itself is gone, and only the ripple is left.
        assertEquals(List.of(WaterRippleParticle.class), world.particles().stream().map(Object::getClass).toList());
    }
}
