// Stand-in for the game's sprite billboard particle: one camera-facing quad with its sprite.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /**
     * Fixed at 0.1 here; the game starts each billboard particle at a random size from 0.1 to 0.2.
     */
    protected float field_17867 = 0.1f;
    protected class_1058 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    public void method_18140(class_4002 spriteProvider) {
        sprite = spriteProvider.method_18138(field_3866, field_3847);
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
        class_243 center = new class_243(field_3858 + (field_3874 - field_3858) * tickDelta,
                field_3838 + (field_3854 - field_3838) * tickDelta,
                field_3856 + (field_3871 - field_3856) * tickDelta).method_1020(camera.method_19326());
        // The quad lies across the line of sight: two axes at right angles to it.
        class_243 look = center.method_1029();
        // The game turns every billboard by the camera's own rotation instead, not toward each
        // particle's position.
        class_243 right = look.method_1036(new class_243(0, 1, 0)).method_1029();
        if (right.method_37268() == 0) right = new class_243(1, 0, 0);
        class_243 up = right.method_1036(look).method_1029();
        int alpha = (int) (255 * field_3841);
        float[][] corners = {{-1, -1, 0, 1}, {-1, 1, 0, 0}, {1, 1, 1, 0}, {1, -1, 1, 1}};
        for (float[] corner : corners) {
            double dx = (right.field_1352 * corner[0] + up.field_1352 * corner[1]) * field_17867;
            double dy = (right.field_1351 * corner[0] + up.field_1351 * corner[1]) * field_17867;
            double dz = (right.field_1350 * corner[0] + up.field_1350 * corner[1]) * field_17867;
            vertexConsumer.method_22912((float) (center.field_1352 + dx), (float) (center.field_1351 + dy), (float) (center.field_1350 + dz))
                    .method_22913(corner[2] == 0 ? sprite.method_4594() : sprite.method_4577(), corner[3] == 0 ? sprite.method_4593() : sprite.method_4575())
                    .method_1336(255, 255, 255, alpha)
                    .method_60803(method_3068(tickDelta))
                    .method_22914((float) -look.field_1352, (float) -look.field_1351, (float) -look.field_1350);
        }
    }
}
