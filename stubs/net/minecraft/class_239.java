// Stand-in for Minecraft's class_239, the crosshair's hit result, and its kind class_240.
package net.minecraft;

public abstract class class_239 {
    public abstract class_240 method_17783();

    public enum class_240 {
        field_1331
    }
}
