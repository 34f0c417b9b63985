// Stand-in for Minecraft's class_1690, a boat.
package net.minecraft;

public class class_1690 extends class_1297 {
}
