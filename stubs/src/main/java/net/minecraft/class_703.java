// Stand-in for the game's particle: it moves, ages and dies; nothing is drawn.
package net.minecraft;

public abstract class class_703 {
    /** Full brightness, as packed light. */
    private static final int FULL_BRIGHT = 0xF000F0;

    protected final class_638 field_3851;
    protected double field_3874, field_3854, field_3871;
    protected double field_3858, field_3838, field_3856;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866;
    protected int field_3847;
    protected boolean field_3843;
    protected float field_3844;
    protected float field_3841 = 1f;
    protected boolean field_3862 = true;
    protected float field_3849;

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this.field_3851 = world;
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        // Particles move through blocks here, with no ground friction; the game's particles
        // collide with blocks and slow on the ground.
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
        field_3852 *= 0.98;
        field_3869 *= 0.98;
        field_3850 *= 0.98;
    }

    public void method_3085() {
        field_3843 = true;
    }

    protected int method_3068(float tickDelta) {
        // The game reads the light at the particle's position instead.
        return FULL_BRIGHT;
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();
}
