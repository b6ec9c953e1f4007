// Stand-in for Fabric API's language provider: writes assets/<mod id>/lang/<code>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_7225;

public abstract class FabricLanguageProvider {
    private final FabricDataOutput output;
    private final String languageCode;

    protected FabricLanguageProvider(FabricDataOutput output, String languageCode, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.languageCode = languageCode;
    }

    public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

    public Path run(class_7225.class_7874 registryLookup) throws IOException {
        Map<String, String> translations = new TreeMap<>();
        // A key added twice keeps its last value here, whereas Fabric's translation builder throws
        // on a duplicate key.
        generateTranslations(registryLookup, translations::put);
        Path file = output.folder().resolve("assets/" + output.modId() + "/lang/" + languageCode + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(translations) + "\n");
        return file;
    }

    public interface TranslationBuilder {
        void add(String key, String value);
    }
}
