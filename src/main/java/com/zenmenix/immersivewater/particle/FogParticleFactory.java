/*
 * Builds FogParticle instances for the fog type registered in ModParticles, and calls method_18140
 * with the sprite provider given at construction on each new particle before returning it.
 */
package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class FogParticleFactory implements class_707<class_2400> {
    /**
     * Kept for the factory's lifetime and shared by every particle it creates.
     */
    private final class_4002 spriteProvider;

    public FogParticleFactory(class_4002 spriteProvider) {
        this.spriteProvider = spriteProvider;
    }

    @Override
    public class_703 method_3090(class_2400 type, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        FogParticle particle = new FogParticle(world, x, y, z, velocityX, velocityY, velocityZ);
        particle.method_18140(spriteProvider);
        return particle;
    }
}
