// Stand-in for the game's draw context: nothing is drawn, each textured rectangle is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class class_332 {
    public final List<Drawn> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        // A missing file throws here; the game draws its missing-texture pattern instead.
        if (class_332.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing texture " + file);
        }
        drawn.add(new Drawn(layers.apply(texture), x, y, width, height));
    }

    public record Drawn(class_1921 layer, int x, int y, int width, int height) {
    }
}
