// Stand-in for the game's particle types: falling water, which has no factory here and is only logged.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_18306 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", "falling_water"), new class_2400());
}
