// Stand-in for the game's sprite provider, built from a particle type's definition file.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class class_4002 {
    private final List<class_1058> sprites;

    private class_4002(List<class_1058> sprites) {
        this.sprites = sprites;
    }

    /**
     * Reads assets/(ns)/particles/(path).json; each texture it lists must be a PNG under
     * assets/(ns)/textures/particle/.
     */
    public static class_4002 load(class_2960 particle) {
        String definition = "assets/" + particle.namespace() + "/particles/" + particle.path() + ".json";
        ClassLoader loader = class_4002.class.getClassLoader();
        List<class_1058> sprites = new ArrayList<>();
        try (InputStream in = loader.getResourceAsStream(definition)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + definition);
            for (JsonElement name : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                class_2960 texture = class_2960.parse(name.getAsString());
                String file = "assets/" + texture.namespace() + "/textures/particle/" + texture.path() + ".png";
                if (loader.getResource(file) == null) throw new IllegalStateException("Missing particle texture " + file + " named in " + definition);
                sprites.add(class_1058.of(texture));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in " + definition);
        return new class_4002(sprites);
    }

    public class_1058 method_18138(int age, int maxAge) {
        // Age is capped at maxAge, and a maxAge of zero or less gives the first sprite; the game's
        // sprite set applies the same formula with neither guard.
        return sprites.get(maxAge <= 0 ? 0 : Math.min(age, maxAge) * (sprites.size() - 1) / maxAge);
    }
}
