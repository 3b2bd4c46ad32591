// Stand-in for Minecraft's client network handler.
package net.minecraft;

public class class_634 {
    private class_638 field_3699;

    public class_634(class_638 world) {
        field_3699 = world;
    }

    public void method_11148(class_2663 packet) {
    }
}
