// Stand-in for Minecraft's mouse click: the pointer's x and y.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {
}
