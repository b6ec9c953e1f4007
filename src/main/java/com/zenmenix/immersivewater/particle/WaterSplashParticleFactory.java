/*
 * Particle factory that turns each spawn request into a WaterSplashParticle at the requested
 * position and velocity, then gives that particle the sprite provider it received when it was
 * constructed.
 */
package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Creates a WaterSplashParticle for WATER_SPLASH_PARTICLE and hands it the sprite provider
 * registered for that type.
 */
@Environment(EnvType.CLIENT)
public class WaterSplashParticleFactory implements class_707<class_2400> {
    /**
     * Set once in the constructor and handed to every particle this factory makes, so all splashes
     * share one set of sprites.
     */
    private final class_4002 spriteProvider;

    public WaterSplashParticleFactory(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        WaterSplashParticle particle = new WaterSplashParticle(world, x, y, z, velocityX, velocityY, velocityZ);
        particle.method_18140(spriteProvider);
        return particle;
    }
}
