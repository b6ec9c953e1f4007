// Stand-in for the game's translatable text.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public record class_2561(String key) {
    private static Map<String, String> english;

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    /**
     * The key's text in any assets/(namespace)/lang/en_us.json among the classpath folders, else the key.
     */
    public String getString() {
        return english().getOrDefault(key, key);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> english() {
        if (english != null) return english;
        english = new HashMap<>();
        try {
            for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                // Jars are skipped and only English is read; the game resolves keys through its
                // selected language, loaded from every resource pack, jars included.
                if (!url.getProtocol().equals("file")) continue;
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces) {
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.exists(file)) english.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return english;
    }
}
