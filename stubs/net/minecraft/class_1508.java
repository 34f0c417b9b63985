// Stand-in for Minecraft's class_1508, a part of the Ender Dragon.
package net.minecraft;

public class class_1508 extends class_1297 {
}
