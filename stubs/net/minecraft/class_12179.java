// Stand-in for Minecraft's class_12179, a draw style: an ARGB colour and a line width.
package net.minecraft;

public record class_12179(int argb, float width) {
    public static class_12179 method_75536(int argb, float width) {
        return new class_12179(argb, width);
    }
}
