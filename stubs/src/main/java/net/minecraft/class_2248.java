// Stand-in for the game's block.
package net.minecraft;

public final class class_2248 {
}
