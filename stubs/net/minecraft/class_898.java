// Stand-in for Minecraft's class_898, the entity render dispatcher: hitboxes are drawn while renderHitboxes is on (F3+B).
package net.minecraft;

public class class_898 {
    public boolean renderHitboxes;
}
