// Stand-in for the game's render tick counter.
package net.minecraft;

public final class class_9779 {
    private final float ticksSinceLastFrame;

    public class_9779(float ticksSinceLastFrame) {
        this.ticksSinceLastFrame = ticksSinceLastFrame;
    }

    public float method_60636() {
        return ticksSinceLastFrame;
    }
}
