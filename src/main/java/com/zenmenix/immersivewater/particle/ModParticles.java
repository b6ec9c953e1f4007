/*
 * Declares the mod's four particle types and connects each one to the factory that builds it.
 * registerParticles adds every type under the immersivewater namespace through
 * class_2378.method_10230 on class_7923.field_41180. It then registers the type's factory with
 * Fabric's ParticleFactoryRegistry, whose constructor references each receive a sprite provider
 * from that registry.
 */
package com.zenmenix.immersivewater.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class ModParticles {
    /**
     * Created once when the class loads, so the instances registered here are the same ones other
     * code, such as WaterSplashParticle, passes when spawning.
     */
    public static final class_2400 WATER_SPLASH_PARTICLE = FabricParticleTypes.simple();
    public static final class_2400 WATER_RIPPLE_PARTICLE = FabricParticleTypes.simple();
    public static final class_2400 WATER_MIST_PARTICLE = FabricParticleTypes.simple();
    public static final class_2400 FOG_PARTICLE = FabricParticleTypes.simple();

    /**
     * Each pair registers the type under its id first, then binds its factory to that same
     * instance.
     */
    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("immersivewater", "water_splash"), WATER_SPLASH_PARTICLE);
        ParticleFactoryRegistry.getInstance().register(WATER_SPLASH_PARTICLE, WaterSplashParticleFactory::new);

        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("immersivewater", "water_ripple"), WATER_RIPPLE_PARTICLE);
        ParticleFactoryRegistry.getInstance().register(WATER_RIPPLE_PARTICLE, WaterRippleParticleFactory::new);

        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("immersivewater", "water_mist"), WATER_MIST_PARTICLE);
        ParticleFactoryRegistry.getInstance().register(WATER_MIST_PARTICLE, WaterMistParticleFactory::new);

        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("immersivewater", "fog"), FOG_PARTICLE);
        ParticleFactoryRegistry.getInstance().register(FOG_PARTICLE, FogParticleFactory::new);
    }
}
