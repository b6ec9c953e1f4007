/*
 * Per-entity water contact state: a touched-water flag, a drip countdown and a tick count, changed
 * through the setters and tick.
 */
package com.zenmenix.immersivewater.entitytracking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class EntityWaterStatistics {
    private boolean touchedWater;
    private int dripTicksRemaining;
    private int timeAlive;

    public EntityWaterStatistics(boolean touchedWater, int dripTicksRemaining, int timeAlive) {
        this.touchedWater = touchedWater;
        this.dripTicksRemaining = dripTicksRemaining;
        this.timeAlive = timeAlive;
    }

    /**
     * Starts with no water contact and both counters at zero.
     */
    public static EntityWaterStatistics defaultStatistics() {
        return new EntityWaterStatistics(false, 0, 0);
    }

    public boolean touchedWater() {
        return touchedWater;
    }

    public void setTouchedWater(boolean touchedWater) {
        this.touchedWater = touchedWater;
    }

    public int getDripTicksRemaining() {
        return dripTicksRemaining;
    }

    public void setDripTicksRemaining(int dripTicksRemaining) {
        this.dripTicksRemaining = dripTicksRemaining;
    }

    public int getTimeAlive() {
        return timeAlive;
    }

    /**
     * Each call lowers dripTicksRemaining by one with no floor, so from 0 it goes to -1, -2 and
     * on, while timeAlive, which has no setter, grows only here.
     */
    public void tick() {
        dripTicksRemaining--;
        timeAlive++;
    }
}
