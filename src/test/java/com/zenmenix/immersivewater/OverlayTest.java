/*
 * Checks the full-screen water overlay that the HUD draws. frames() renders frames through the
 * client and fails if any draw does not cover all 320 by 240 pixels; for each frame it records the
 * first texture path, or none. The test moves the one player in and out of the water and reads the
 * textures in order.
 */
package com.zenmenix.immersivewater;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class OverlayTest {
    /** The overlay each frame draws, one tick apart; each must cover the whole screen. */
    private static List<String> frames(int count) {
        List<String> overlays = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            class_332 hud = new class_332(320, 240);
            TestGame.client().frame(new class_4588(), hud, new class_9779(1f));
            for (class_332.Drawn drawn : hud.drawn) {
                assertEquals(List.of(0, 0, 320, 240), List.of(drawn.x(), drawn.y(), drawn.width(), drawn.height()));
            }
            // Only the first draw of each frame is recorded.
            overlays.add(hud.drawn.isEmpty() ? "none" : hud.drawn.get(0).layer().texture().path());
        }
        return overlays;
    }

    @Test
    void frameZeroWhileSubmergedThenOneAndTwoAfterLeavingThenNoneAndNoneWhenOff() {
        TestGame.world();
        class_1297 player = TestGame.client().field_1724;
        player.pos = new class_243(0.5, 61, 0.5);
        assertEquals(List.of("textures/gui/water_overlay_0.png"), frames(1));
        // At y 63 the player stands on top of the water layer rather than in it.
        player.pos = new class_243(0.5, 63, 0.5);
        // One more frame of overlay 0, then three each of 1 and 2, then none: eight frames in all.
        assertEquals(List.of("textures/gui/water_overlay_0.png",
                "textures/gui/water_overlay_1.png", "textures/gui/water_overlay_1.png", "textures/gui/water_overlay_1.png",
                "textures/gui/water_overlay_2.png", "textures/gui/water_overlay_2.png", "textures/gui/water_overlay_2.png",
                "none"), frames(8));

        // The player is put back at the submerged height, yet with the toggle off no frame draws.
        ImmersiveWaterSettings.overlayEnabled = false;
        player.pos = new class_243(0.5, 61, 0.5);
        assertEquals(List.of("none", "none"), frames(2));
    }
}
