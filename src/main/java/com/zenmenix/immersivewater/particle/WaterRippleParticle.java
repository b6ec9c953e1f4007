/*
 * Draws a short-lived flat ripple that lies level at its spawn point and steps through a
 * three-frame sprite strip while fading. The constructor zeroes motion and sets field_3847 to nine
 * ticks. method_3070 lowers field_3841 each tick, and method_3074 turns that into vertex alpha,
 * picks the frame from field_3866 and emits one upward-facing quad around the interpolated
 * position.
 */
package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;

@Environment(EnvType.CLIENT)
public class WaterRippleParticle extends class_703 {
    private final class_1058 sprite;

    protected WaterRippleParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_1058 sprite) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.sprite = sprite;
        // Spawn velocities are discarded, so the ripple stays where it was created whatever the
        // arguments.
        this.field_3852 = 0;
        this.field_3869 = 0;
        this.field_3850 = 0;
        this.field_3849 = 0.01f;
        // With 3 ticks per frame in method_3074, 9 ticks give exactly one pass through the three
        // frames.
        this.field_3847 = 9;
        this.field_3841 = 0.5f;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Starts at 0.5 and falls linearly to 0 when field_3866 reaches field_3847; field_3866 = 3
        // gives about 0.333.
        this.field_3841 = 0.5f * (1 - (float)this.field_3866 / (float)this.field_3847);
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 cameraPos = camera.method_19326();
        // Each axis is interpolated by tickDelta between the previous and current coordinate
        // fields, then the camera position is subtracted so the quad is built relative to the
        // camera.
        float x = (float) (field_3858 + (this.field_3874 - this.field_3858) * tickDelta - cameraPos.field_1352);
        float y = (float) (field_3838 + (this.field_3854 - this.field_3838) * tickDelta - cameraPos.field_1351);
        float z = (float) (field_3856 + (this.field_3871 - this.field_3856) * tickDelta - cameraPos.field_1350);

        float scale = 0.5f;

        // Animation parameters
        int gifFrames = 3; // Number of frames in the sprite
        int ticksPerFrame = 3; // Ticks per animation frame (increase for slower animation)
        // Integer division picks the frame: field_3866 0 to 2 gives frame 0, 3 to 5 frame 1, 6 to
        // 8 frame 2, and the modulo wraps back to 0 past that.
        int currentFrame = (this.field_3866 / ticksPerFrame) % gifFrames;

        // Calculate UV coordinates based on the sprite and current frame
        float u0, v0, u1, v1;

        u0 = sprite.method_4594();
        u1 = sprite.method_4577();

        // The sprite's V range is split into three equal bands, one per frame, counted from
        // method_4593; U spans the full sprite width.
        float frameHeight = (sprite.method_4575() - sprite.method_4593()) / gifFrames;
        v0 = sprite.method_4593() + currentFrame * frameHeight;
        v1 = v0 + frameHeight;

        // An alpha of 0.5 becomes 127 after truncation.
        int opacity = (int) (255 * this.field_3841);

        int light = this.method_3068(tickDelta);

        // The corners go around a square at ±0.5 on X and Z, all at one height with normal (0, 1,
        // 0) and the same light, so the ripple is a flat 1 by 1 quad.
        vertexConsumer.method_22912(x - scale, y, z - scale)
                .method_22913(u0, v0)
                .method_1336(255, 255, 255, opacity)
                .method_60803(light)
                .method_22914(0, 1, 0);
        vertexConsumer.method_22912(x - scale, y, z + scale)
                .method_22913(u0, v1)
                .method_1336(255, 255, 255, opacity)
                .method_60803(light)
                .method_22914(0, 1, 0);
        vertexConsumer.method_22912(x + scale, y, z + scale)
                .method_22913(u1, v1)
                .method_1336(255, 255, 255, opacity)
                .method_60803(light)
                .method_22914(0, 1, 0);
        vertexConsumer.method_22912(x + scale, y, z - scale)
                .method_22913(u1, v0)
                .method_1336(255, 255, 255, opacity)
                .method_60803(light)
                .method_22914(0, 1, 0);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }
}
