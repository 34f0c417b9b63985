// Stand-in for Minecraft's class_1682, a thrown item.
package net.minecraft;

public class class_1682 extends class_1297 {
}
