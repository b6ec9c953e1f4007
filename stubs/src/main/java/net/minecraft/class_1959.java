// Stand-in for the game's biome, with one kind of precipitation.
package net.minecraft;

public final class class_1959 {
    private final class_1963 precipitation;

    public class_1959(class_1963 precipitation) {
        this.precipitation = precipitation;
    }

    public class_1963 method_48162(class_2338 pos, int seaLevel) {
        return precipitation;
    }

    public enum class_1963 {
        NONE,
        field_9382,
        SNOW
    }
}
