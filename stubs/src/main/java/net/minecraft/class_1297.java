// Stand-in for the game's entity: a position, a velocity and a removed flag in a world.
package net.minecraft;

public class class_1297 {
    /** Eye height of a standing player. */
    private static final double EYE_HEIGHT = 1.62;

    private final class_638 world;
    public class_243 pos;
    public class_243 velocity;
    public boolean removed;

    public class_1297(class_638 world, class_243 pos, class_243 velocity) {
        this.world = world;
        this.pos = pos;
        this.velocity = velocity;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public boolean method_31481() {
        return removed;
    }

    public class_2680 method_55667() {
        return world.method_8320(method_24515());
    }

    public boolean method_5799() {
        return method_55667().method_26204() == class_2246.field_10382;
    }

    /**
     * Only the water block counts, and every entity has the same eye height; the game checks fluid
     * states at each entity's own eye height.
     */
    public boolean method_5869() {
        return world.method_8320(class_2338.method_49637(pos.field_1352, pos.field_1351 + EYE_HEIGHT, pos.field_1350)).method_26204() == class_2246.field_10382;
    }
}
