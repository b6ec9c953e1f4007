// Stand-in for the game's vertex consumer: nothing is drawn, each vertex is recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_4588 {
    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public class_4588 method_22912(float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        last().u = u;
        last().v = v;
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        last().color = new int[] {red, green, blue, alpha};
        return this;
    }

    public class_4588 method_60803(int light) {
        last().light = light;
        return this;
    }

    public class_4588 method_22914(float x, float y, float z) {
        last().normal = new float[] {x, y, z};
        return this;
    }

    public static final class Vertex {
        public float x, y, z, u, v;
        public int[] color;
        public int light;
        public float[] normal;
    }
}
