package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class WaterSplashParticle extends class_4003 {
    protected WaterSplashParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_3852 *= 0.3;
        // Vertical speed is taken unscaled while the horizontal speeds are cut to 30%, so the
        // launch height follows the caller's velocityY.
        this.field_3869 = velocityY;
        this.field_3850 *= 0.3;
        this.field_3849 = 0.01f;
        this.field_17867 = 0.125f;
        this.field_3844 = 1f;
        this.field_3847 = 96;
        this.field_3841 = 1.0f;
        this.field_3862 = false;
    }

    @Override
    public void method_3070() {
        // super.method_3070() runs first, so the water check below uses the position it leaves.
        // The check runs only while field_3843 is false and from age 3 on, so a splash that starts
        // inside water is not removed at once.
        super.method_3070();

        // Check if the particle has landed on water
        if (!this.field_3843 && this.field_3866 > 2) {
            // Block position of the particle
            int particleX = (int) Math.floor(this.field_3874);
            // Math.floor rather than a plain cast keeps negative coordinates in the right block:
            // -0.5 gives -1, where (int) would give 0.
            int particleY = (int) Math.floor(this.field_3854);
            int particleZ = (int) Math.floor(this.field_3871);

            // Check if the block at the particle's position is water
            if (this.field_3851.method_8320(new class_2338(particleX, particleY, particleZ)).method_26204() == class_2246.field_10382) {
                // Find the water block stack
                while (this.field_3851.method_8320(new class_2338(particleX, particleY, particleZ)).method_26204() == class_2246.field_10382) {
                    // Climbs to the first non-water block above the stack. With water at y 62 and
                    // 63, the loop stops at 64 and the ripple spawns at 63.9, just under the top
                    // of the water.
                    particleY++;
                }

                // Spawn the ripple particle at the first non-water block
                this.field_3851.method_8406(ModParticles.WATER_RIPPLE_PARTICLE, this.field_3874, particleY - 0.1d, this.field_3871, 0, 0, 0);

                // Remove the splash particle
                method_3085();
            }
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
