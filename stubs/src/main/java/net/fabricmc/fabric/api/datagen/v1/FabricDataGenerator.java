// Stand-in for Fabric API's data generator: packs of providers, all run into one output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path folder, String modId) {
        this.output = new FabricDataOutput(folder, modId);
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /**
     * Runs every provider of every pack and returns the files written.
     */
    public List<Path> run() throws IOException {
        // Providers get an empty lookup here, not the game's registries that Fabric supplies.
        CompletableFuture<class_7225.class_7874> registries = CompletableFuture.completedFuture(new class_7225.class_7874() { });
        List<Path> written = new ArrayList<>();
        for (Pack pack : packs) {
            for (Factory<?> factory : pack.factories) {
                written.add(factory.create(output, registries).run(registries.join()));
            }
        }
        return written;
    }

    public final class Pack {
        private final List<Factory<?>> factories = new ArrayList<>();

        public <T extends FabricLanguageProvider> void addProvider(Factory<T> factory) {
            factories.add(factory);
        }
    }

    public interface Factory<T extends FabricLanguageProvider> {
        T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries);
    }
}
