/*
 * Common entrypoint that only holds the mod identifier; its initializer does nothing.
 */
package com.zenmenix.immersivewater;

import net.fabricmc.api.ModInitializer;

public class ImmersiveWater implements ModInitializer {
    public static final String MOD_ID = "immersivewater";

    @Override
    public void onInitialize() {
    }
}
