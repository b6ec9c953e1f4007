package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class WaterMistParticle extends class_4003 {
    protected WaterMistParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_3852 *= 0.75; // Slow horizontal movement
        // Assigned rather than scaled, so the incoming vertical velocity is discarded and every
        // mist particle starts rising at 0.15.
        this.field_3869 = 0.15; // Float upwards
        this.field_3850 *= 0.75; // Slow movement in Z direction for stable vertical drift
        this.field_3849 = 0.01f;
        this.field_3844 = 0.15f;
        this.field_3847 = 32;
        this.field_3841 = 1.0f;
        this.field_3862 = false; // Mist particles do not collide with world elements
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Both values fall linearly over the 32 ticks in field_3847: at 16, alpha is 0.5 and size
        // 0.25, and both reach 0 at 32.
        this.field_3841 = 1.0f - ((float)field_3866 / (float)field_3847); // Fade out over time
        this.field_17867 = 0.5f * (1 - ((float)field_3866 / (float)field_3847)); // Shrink over time
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
