// Stand-in for Minecraft's class_1534, a painting.
package net.minecraft;

public class class_1534 extends class_1297 {
}
