// Stand-in for the game's registry lookup, with nothing in it.
package net.minecraft;

public final class class_7225 {
    public interface class_7874 {
    }
}
