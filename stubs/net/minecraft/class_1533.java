// Stand-in for Minecraft's class_1533, an item frame.
package net.minecraft;

public class class_1533 extends class_1297 {
}
