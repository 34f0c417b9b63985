// Stand-in for Minecraft's class_1510, the Ender Dragon: a living entity with part entities.
package net.minecraft;

public class class_1510 extends class_1309 {
    public class_1508[] parts = {};

    public class_1508[] method_5690() {
        return parts;
    }
}
