/*
 * Checks that starting the mod registers all four particle types with a factory that draws the
 * matching sprite. Each type is looked up by id in the registry and built through
 * ParticleFactoryRegistry. It is then drawn once, and the U of its first vertex is compared with
 * the sprite loaded for the same id.
 */
package com.zenmenix.immersivewater;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void entrypointsRegisterEachParticleWithItsShippedSprite() {
        class_638 world = TestGame.world();
        for (String name : List.of("water_splash", "water_ripple", "water_mist", "fog")) {
            class_2400 type = class_7923.field_41180.get(class_2960.method_60655("immersivewater", name));
            // A null here means the name was never registered as a particle type.
            assertNotNull(type, name);
            class_703 particle = ParticleFactoryRegistry.getInstance().factory(type).method_3090(type, world, 0, 70, 0, 0, 0, 0);
            class_4588 drawn = new class_4588();
            // The camera at (0, 75, 5) sits above and beside the particle at (0, 70, 0).
            particle.method_3074(drawn, new class_4184(new class_243(0, 75, 5)), 1f);
            // Each texture has its own place in the atlas, so the U drawn tells which one it is.
            assertEquals(class_1058.of(class_2960.method_60655("immersivewater", name)).method_4594(), drawn.vertices.get(0).u, name);
        }
    }
}
