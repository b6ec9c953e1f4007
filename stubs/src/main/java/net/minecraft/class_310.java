// Stand-in for the game's client: the world, the player, and the host's tick and frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_1297 field_1724;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * The world ticks, then the end-of-tick listeners run.
     */
    public void tick() {
        if (field_1687 != null) field_1687.tick();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    /**
     * Drawn right after a tick: the live particles as seen from the player, then the HUD.
     */
    public void frame(class_4588 vertices, class_332 drawContext, class_9779 tickCounter) {
        if (field_1687 != null) {
            class_4184 camera = new class_4184(field_1724 == null ? new class_243(0, 0, 0) : field_1724.method_19538());
            for (class_703 particle : field_1687.particles()) {
                particle.method_3074(vertices, camera, 1f);
            }
        }
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) {
            listener.onHudRender(drawContext, tickCounter);
        }
    }
}
