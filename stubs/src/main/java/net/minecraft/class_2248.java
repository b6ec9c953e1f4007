// Stand-in for the game's block.
package net.minecraft;

public final class class_2248 {
    public final String name;

    public class_2248(String name) {
        this.name = name;
    }
}
