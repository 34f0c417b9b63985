// Stand-in for Minecraft's class_12155, the hitbox debug renderer; its own body draws a plain white box.
package net.minecraft;

public class class_12155 {
    public void method_75432(class_1297 entity, float tickProgress, boolean inLocalServer) {
        class_12180.method_75541(entity.method_5829(), class_12179.method_75536(0xFFFFFFFF, 1.0F));
    }
}
