package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class FogParticle extends class_4003 {
    protected FogParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_3852 *= 0.1; // Slow horizontal movement
        this.field_3869 *= 0.05; // Slow vertical movement for a soft floating effect
        this.field_3850 *= 0.10; // Slow movement in Z direction
        this.field_3849 = 0.01f;
        this.field_17867 = 16.0F; // Large size for dense fog effect
        this.field_3844 = -0.0025f;
        this.field_3847 = 800; // Long lifespan for fog effect
        this.field_3841 = 0.125f; // Transparent for soft appearance
        this.field_3862 = false; // Fog particles do not collide with world elements
    }

    @Override
    public void method_3070() {
        super.method_3070();

        // The float casts avoid integer division, which would give 0 for the whole life. At
        // field_3866 = 400 of 800, progress is 0.5.
        float progress = (float)field_3866 / (float)field_3847;
        // Repeats the 16 set in the constructor, so change both together. At progress 0.5 the
        // value is 8, and it reaches 0 at the end.
        this.field_17867 = 16 * (1 - progress); // Shrink over the lifetime
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
