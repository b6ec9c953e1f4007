// Stand-in for the game's render layer: here only the texture it draws with.
package net.minecraft;

public record class_1921(class_2960 texture) {
    public static class_1921 method_62275(class_2960 texture) {
        return new class_1921(texture);
    }
}
