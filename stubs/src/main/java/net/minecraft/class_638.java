// Stand-in for the game's client world: blocks, weather, time, one biome, entities and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 {
    private static final int BOTTOM = -64;
    private static final int SEA_LEVEL = 63;

    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    /** One above the highest block that is not air, per column (x, z). */
    private final Map<List<Integer>, Integer> tops = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<class_703> particles = new ArrayList<>();
    private final List<class_703> queued = new ArrayList<>();
    /** Every particle spawn asked for, with or without a factory. */
    public final List<Spawn> spawns = new ArrayList<>();
    public boolean raining;
    public long time;
    public long timeOfDay;
    public class_1959 biome = new class_1959(class_1959.class_1963.field_9382);

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block);
        // Tops only rise here, so writing air never lowers a column; the game's heightmaps drop
        // when the top block is removed.
        if (block != class_2246.AIR) tops.merge(List.of(pos.x(), pos.z()), pos.y() + 1, Math::max);
    }

    /**
     * Fills the box between two corners, both included.
     */
    public void fill(class_2338 from, class_2338 to, class_2248 block) {
        for (int x = from.x(); x <= to.x(); x++)
            for (int y = from.y(); y <= to.y(); y++)
                for (int z = from.z(); z <= to.z(); z++)
                    setBlock(new class_2338(x, y, z), block);
    }

    public class_1297 addEntity(class_1297 entity) {
        entities.add(entity);
        return entity;
    }

    public List<class_703> particles() {
        return List.copyOf(particles);
    }

    /**
     * Entities move by their velocity; particles queued since the last tick join the live ones,
     * which then tick, and the dead are dropped.
     */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : entities) {
            entity.pos = entity.pos.method_1019(entity.velocity);
        }
        particles.addAll(queued);
        queued.clear();
        for (class_703 particle : particles) {
            particle.method_3070();
        }
        particles.removeIf(particle -> particle.field_3843);
    }

    public Iterable<class_1297> method_18112() {
        return List.copyOf(entities);
    }

    public boolean method_8419() {
        return raining;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public int method_8615() {
        return SEA_LEVEL;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(biome);
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.getOrDefault(pos, class_2246.AIR));
    }

    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.x(), tops.getOrDefault(List.of(pos.x(), pos.z()), BOTTOM), pos.z());
    }

    /**
     * At or above the column's top counts as open sky here; the game checks for full sky light
     * instead.
     */
    public boolean method_8311(class_2338 pos) {
        return pos.y() >= method_8598(class_2902.class_2903.field_13197, pos).y();
    }

    public void method_8406(class_2400 type, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        spawns.add(new Spawn(type, new class_243(x, y, z), new class_243(velocityX, velocityY, velocityZ)));
        class_707<class_2400> factory = ParticleFactoryRegistry.getInstance().factory(type);
        class_703 particle = factory == null ? null : factory.method_3090(type, this, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) queued.add(particle);
    }

    public void method_8466(class_2400 type, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Both flags are ignored and every particle is made; the game skips particles far from the
        // camera unless forced.
        method_8406(type, x, y, z, velocityX, velocityY, velocityZ);
    }

    public record Spawn(class_2400 type, class_243 pos, class_243 velocity) {
    }
}
