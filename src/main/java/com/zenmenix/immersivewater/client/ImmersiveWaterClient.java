/*
 * Client entry point that loads ImmersiveWaterSettings, registers the mod particles, and then
 * hooks two callbacks that share the fields below. The HUD callback tracks ticksSinceWaterExit
 * from client.field_1724.method_5869() and draws one of three full-screen overlay frames while
 * that counter is low. The end-of-tick callback runs checkEntity for every entity that
 * client.field_1687.method_18112() yields, keeping one EntityWaterStatistics per entity in
 * ENTITIES for splash, indirect splash and drip particles. It then drops entries whose
 * method_31481() is true and, when method_8419() holds, rolls rain ripple particles over a disc of
 * columns around client.field_1724.
 */
package com.zenmenix.immersivewater.client;

import com.zenmenix.immersivewater.config.ImmersiveWaterSettings;
import com.zenmenix.immersivewater.entitytracking.EntityWaterStatistics;
import com.zenmenix.immersivewater.particle.ModParticles;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Vector2f;

@Environment(EnvType.CLIENT)
public class ImmersiveWaterClient implements ClientModInitializer {
	/**
	 * Keyed by the entity object; checkEntity adds an entry the first time an entity is met, and
	 * the end-of-tick pass removes it once method_31481() returns true, so an entity's timers and
	 * touchedWater flag persist across ticks.
	 */
	private final Map<class_1297, EntityWaterStatistics> ENTITIES = new HashMap<class_1297, EntityWaterStatistics>();

	/**
	 * Drawn in the order 0, 1, 2 as ticksSinceWaterExit grows; below 3 shows frame 0, below 6
	 * frame 1, below 9 frame 2.
	 */
	private final class_2960 WATER_OVERLAY_0 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_0.png");
	private final class_2960 WATER_OVERLAY_1 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_1.png");
	private final class_2960 WATER_OVERLAY_2 = class_2960.method_60655("immersivewater", "textures/gui/water_overlay_2.png");

	// Reset to 1 while the player is submerged and counted up afterwards; selects
	// which fading water overlay frame is drawn.
	private float ticksSinceWaterExit = 1000;

	@Override
	public void onInitializeClient() {
		ImmersiveWaterSettings.load();

		ModParticles.registerParticles();

		// Runs on each HUD render rather than once per tick, so the counter advances by whatever
		// tickCounter.method_60636() returns on each call.
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
			class_310 client = class_310.method_1551();

			// Without client.field_1724 nothing is drawn and the counter keeps its value.
			if (client.field_1724 != null) {
				int width = drawContext.method_51421();
				int height = drawContext.method_51443();

				if (client.field_1724.method_5869()) {
					ticksSinceWaterExit = 1;
				} else {
					ticksSinceWaterExit += tickCounter.method_60636();
				}

				// Example: a counter of 4.2 fails the first test and passes the second, so frame 1
				// is drawn; at 9 or more, including the starting value 1000, no overlay is drawn.
				if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 3) {
					// The setting is checked inside each branch, so the counter keeps updating
					// while the overlay is off and toggling it on resumes at the right frame.
					if (ImmersiveWaterSettings.overlayEnabled)
						drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_0, 0, 0, 0, 0, width, height,
								width, height);
				} else if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 6) {
					if (ImmersiveWaterSettings.overlayEnabled)
						drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_1, 0, 0, 0, 0, width, height,
								width, height);
				} else if (ticksSinceWaterExit > 0 && ticksSinceWaterExit < 9) {
					if (ImmersiveWaterSettings.overlayEnabled)
						drawContext.method_25290(class_1921::method_62275, WATER_OVERLAY_2, 0, 0, 0, 0, width, height,
								width, height);
				}
			}
		});

		// Returning early when field_1687 is null also guarantees the Objects.requireNonNull call
		// in checkEntity passes.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1687 == null)
				return;

			for (class_1297 entity : client.field_1687.method_18112()) {
				this.checkEntity(client, entity);
			}

			// Remove entities from ENTITIES if they have been removed from the world
			Set<class_1297> copy = Set.copyOf(this.ENTITIES.keySet());
			// Iterating a copy lets entries be removed without modifying the key set being looped
			// over, which would make a HashMap iterator throw ConcurrentModificationException.
			for (class_1297 entity : copy) {
				if (entity.method_31481())
					this.ENTITIES.remove(entity);
			}

			if (client.field_1687.method_8419()) {
				int range = ImmersiveWaterSettings.rainRippleDistance;

				for (int x = -range; x <= range; x++) {
					for (int z = -range; z <= range; z++) {
						Vector2f pos = new Vector2f(x, z);

						// Trims the square to a disc: with range 2, (2, 2) has squared length 8 >
						// 4 and is skipped, while (2, 0) at 4 is kept.
						if (pos.lengthSquared() > range * range)
							continue;

						// The same surface lookup checkEntity uses, shifted by (x, 0, z) from the
						// position of client.field_1724.
						class_2338 surfacePos = client.field_1687
								.method_8598(class_2902.class_2903.field_13197,
										client.field_1724.method_24515().method_10069(x, 0, z))
								.method_10074();

						// rippleEnabled comes first so a disabled setting skips the other lookups.
						// Each qualifying column has a 5% chance per tick; with range 8 the disc
						// holds 197 columns, so at most about 10 ripples spawn per tick when all
						// qualify.
						if (ImmersiveWaterSettings.rippleEnabled &&
								client.field_1687.method_23753(surfacePos).comp_349().method_48162(surfacePos,
										client.field_1687.method_8615()) == class_1959.class_1963.field_9382 &&
								Math.random() < 0.05 && client.field_1687.method_8320(surfacePos).method_26204() == class_2246.field_10382
								&& client.field_1687.method_8311(surfacePos.method_10084())) {
							// Random x and z place the ripple anywhere across the block's top
							// face; y sits 0.9 above the block position.
							double px = surfacePos.method_10263() + Math.random();
							double py = surfacePos.method_10264() + .9;
							double pz = surfacePos.method_10260() + Math.random();

							client.field_1687.method_8466(ModParticles.WATER_RIPPLE_PARTICLE, true, true, px, py, pz,
									0, 0, 0);
						}
					}
				}
			}
		});
	}

	/**
	 * Runs once per entity per tick: it advances the entity's statistics, then decides on a direct
	 * splash, an indirect splash and drip particles from its water contact, motion and height
	 * above the surface.
	 */
	private void checkEntity(class_310 client, class_1297 entity) {
		// Get the entity statistics from ENTITIES, and put a default instance there if the
		// entity doesn't have one for its entry yet
		EntityWaterStatistics waterStats = this.ENTITIES.putIfAbsent(entity,
				EntityWaterStatistics.defaultStatistics());

		// putIfAbsent returns null when the entry was just added, so fetch the stored instance
		if (waterStats == null)
			waterStats = this.ENTITIES.get(entity);

		// Ticked before any check below reads getDripTicksRemaining, so the drip chance uses this
		// tick's value.
		waterStats.tick();

		// Is the entity in the water?
		boolean isInWaterNow = entity.method_5799() || entity.method_55667().method_26204() == class_2246.field_10382;

		// Get the entity's position as a double-precision vector, then floor it
		// to a block position
		class_243 entityPos = entity.method_19538();
		class_2338 entityBlockPos = class_2338.method_49637(entityPos.field_1352, entityPos.field_1351, entityPos.field_1350);

		// Get the entity's velocity
		class_243 entityVelocity = entity.method_18798();

		// Get the topmost block at the entity's x and z block coordinates
		class_2338 surfacePos = Objects.requireNonNull(client.field_1687)
				.method_8598(class_2902.class_2903.field_13197, entityBlockPos).method_10074();

		// Are we raining?
		boolean isRaining = client.field_1687.method_8419() && client.field_1687.method_23753(entityBlockPos).comp_349()
				.method_48162(entityBlockPos, client.field_1687.method_8615()) == class_1959.class_1963.field_9382;

		// If the entity wasn't touching water and just entered the water, but it
		// doesn't have a sufficient velocity yet, don't spawn particles
		if (ImmersiveWaterSettings.splashEnabled && !waterStats.touchedWater() && isInWaterNow) {
			// touchedWater() still holds last tick's state here, so this fires only on the tick
			// the entity enters water. Example: a y velocity of -0.7 passes -0.3 and gives
			// strength 0.7, which yields 16 splash and 4 mist particles.
			double fallVelocity = entityVelocity.field_1351;
			if (fallVelocity < -.3) {
				this.spawnSplashParticles(client, entity.method_23317(), entity.method_23318(), entity.method_23321(),
						-fallVelocity, false);
			}
		}
		// Must follow the splash check; setting it earlier would make the entry test always see
		// the current state and never fire.
		waterStats.setTouchedWater(isInWaterNow);

		// Positive values mean the entity's y is above the surface block's y; only 0.5 to 3,
		// exclusive, triggers an indirect splash.
		double distanceFromWater = entityPos.method_10214() - surfacePos.method_10264();

		if (ImmersiveWaterSettings.indirectSplashEnabled &&
				entityVelocity.method_37268() > .95 &&
				client.field_1687.method_8320(surfacePos).method_26204() == class_2246.field_10382 && distanceFromWater > .5
				&& distanceFromWater < 3) {
			class_243 normDirection = entityVelocity.method_1029();

			class_243 rightAxis = normDirection.method_1036(new class_243(0, 1, 0));

			class_243 leftParticlePos = entityPos.method_1020(rightAxis);
			class_243 rightParticlePos = entityPos.method_1019(rightAxis);

			// Strength shrinks with height: at 1 it is 1.0, at 2.5 it is 0.25. With forceMinAmount
			// set the count is fixed at 4, so strength only changes the upward velocity.
			this.spawnSplashParticles(client, leftParticlePos.field_1352, surfacePos.method_10264() + 1,
					leftParticlePos.field_1350, (3 - distanceFromWater) / 2, true);
			this.spawnSplashParticles(client, rightParticlePos.field_1352, surfacePos.method_10264() + 1,
					rightParticlePos.field_1350, (3 - distanceFromWater) / 2, true);
		}

		if (isInWaterNow) {
			// Contact with water refills the drip timer to 200 ticks; the drip chance then falls
			// linearly, e.g. 100 ticks left gives 0.4 × 100 / 200 = 0.2.
			waterStats.setDripTicksRemaining(200);
		} else if (ImmersiveWaterSettings.dripEnabled && !waterStats.touchedWater() &&
				waterStats.getDripTicksRemaining() > 0 && isRaining && client.field_1687.method_8311(entityBlockPos.method_10084())
				&& Math.random() < .4 * ((double) waterStats.getDripTicksRemaining() / 200)) {
			// Only in open rain: elsewhere the rain check below rolls, and rolling here as well
			// would double the drip rate.
			client.field_1687.method_8406(class_2398.field_18306, entity.method_23317() + (Math.random() - .5),
					entity.method_23318() + 1, entity.method_23321() + (Math.random() - .5), 0, 0, 0);
		}

		// Standing where rain falls and method_8311 holds above the entity also refills the timer,
		// so drips start once the entity leaves the rain.
		if (isRaining && client.field_1687.method_8311(entityBlockPos.method_10084())) {
			waterStats.setDripTicksRemaining(200);
		} else if (ImmersiveWaterSettings.dripEnabled && !waterStats.touchedWater() &&
				waterStats.getDripTicksRemaining() > 0
				&& Math.random() < .4 * ((double) waterStats.getDripTicksRemaining() / 200)) {
			client.field_1687.method_8406(class_2398.field_18306, entity.method_23317() + (Math.random() - .5),
					entity.method_23318() + 1, entity.method_23321() + (Math.random() - .5), 0, 0, 0);
		}
	}

	/**
	 * Spawns a burst of splash particles plus a quarter as many mist particles at (x, y, z), with
	 * upward velocity strength / 2.
	 */
	private void spawnSplashParticles(class_310 client, double x, double y, double z, double strength,
			boolean forceMinAmount) {
		if (client.field_1687 == null)
			return;

		// The amount of particles is stepped by the impact strength
		int amount;
		if (strength < .6)
			amount = 8;
		else if (strength < .8) {
			amount = 16;
		} else {
			amount = 32;
		}

		// Applied after the stepping, so indirect splashes always use 4 whatever their strength.
		if (forceMinAmount)
			amount = 4;

		double vX = 0;
		double vY = strength / 2;
		double vZ = 0;

		// (Math.random() - .5) scaled by these gives horizontal velocity in [-8, 8) and vertical
		// spread of ±0.125 around vY.
		double horizontalOffsetStrength = 16;
		double verticalOffsetStrength = .25;

		// Integer division: 8 gives 2 mist particles, 32 gives 8, and the forced 4 gives 1.
		for (int i = 0; i < amount / 4; i++) {
			client.field_1687.method_8406(ModParticles.WATER_MIST_PARTICLE, x + (Math.random() - .5) * .25, y,
					z + (Math.random() - .5) * .25, vX + (Math.random() - .5) * horizontalOffsetStrength,
					vY + (Math.random() - .5) * verticalOffsetStrength, vZ + (Math.random() - .5) * horizontalOffsetStrength);
		}

		for (int i = 0; i < amount; i++) {
			client.field_1687.method_8406(ModParticles.WATER_SPLASH_PARTICLE, x + (Math.random() - .5) * .25, y,
					z + (Math.random() - .5) * .25, vX + (Math.random() - .5) * horizontalOffsetStrength,
					vY + (Math.random() - .5) * verticalOffsetStrength, vZ + (Math.random() - .5) * horizontalOffsetStrength);
		}
	}
}
