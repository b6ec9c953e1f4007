// Stand-in for Fabric API's particle factory registry: the world asks it for a type's factory.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private final Map<class_2400, PendingParticleFactory> pending = new HashMap<>();
    private final Map<class_2400, class_707<class_2400>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public void register(class_2400 type, PendingParticleFactory factory) {
        pending.put(type, factory);
        factories.remove(type);
    }

    /**
     * The factory for a type, made on first use with the sprites of the type's definition under
     * its registered id; null where none was registered.
     */
    public class_707<class_2400> factory(class_2400 type) {
        PendingParticleFactory factory = pending.get(type);
        if (factory == null) return null;
        return factories.computeIfAbsent(type, t -> factory.create(class_4002.load(class_7923.field_41180.getId(t))));
    }

    public interface PendingParticleFactory {
        class_707<class_2400> create(class_4002 sprites);
    }
}
