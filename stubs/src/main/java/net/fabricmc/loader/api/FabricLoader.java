// Stand-in for Fabric Loader: the config folder, and entrypoints created from every fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only plain class names are read here; Fabric Loader also accepts Class::member references and
 * entries that are objects naming a language adapter.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<Object, String> modIds = new IdentityHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of("config").toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            ClassLoader loader = FabricLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject mod;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(reader).getAsJsonObject();
                }
                JsonObject all = mod.getAsJsonObject("entrypoints");
                JsonArray listed = all == null ? null : all.getAsJsonArray(key);
                if (listed == null) continue;
                for (JsonElement name : listed) {
                    T entrypoint = type.cast(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
                    modIds.put(entrypoint, mod.get("id").getAsString());
                    entrypoints.add(entrypoint);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint for " + key, e);
        }
        return entrypoints;
    }

    /**
     * The id of the mod whose fabric.mod.json listed this entrypoint.
     */
    public String modIdOf(Object entrypoint) {
        // Fabric Loader has no such method; its getEntrypointContainers gives each entrypoint
        // together with the mod that provides it.
        return modIds.get(entrypoint);
    }
}
