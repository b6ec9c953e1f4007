// Stand-in for the game's sprite: one texture's place in the particle atlas, one slot per texture in load order.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1058 {
    private static final int ATLAS_SLOTS = 256;
    private static final Map<class_2960, class_1058> ATLAS = new HashMap<>();

    public final class_2960 texture;
    private final int slot;

    private class_1058(class_2960 texture, int slot) {
        this.texture = texture;
        this.slot = slot;
    }

    public static synchronized class_1058 of(class_2960 texture) {
        return ATLAS.computeIfAbsent(texture, id -> new class_1058(id, ATLAS.size()));
    }

    public float method_4594() {
        return (float) slot / ATLAS_SLOTS;
    }

    public float method_4577() {
        return (float) (slot + 1) / ATLAS_SLOTS;
    }

    public float method_4593() {
        return 0f;
    }

    public float method_4575() {
        return 1f;
    }
}
