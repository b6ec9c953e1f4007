// Stand-in for the game's blocks: water, and air and stone for the host.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248();
    public static final class_2248 STONE = new class_2248();
    public static final class_2248 field_10382 = new class_2248();
}
