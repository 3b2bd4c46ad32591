// Stand-in for Minecraft's screen: holds widgets and passes them the pointer and typing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    public final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;
    private double pointerX;
    private double pointerY;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        // Minecraft reuses the client's font instead.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xFF202028);
        widgets.forEach(widget -> widget.method_48579(graphics, mouseX, mouseY, delta));
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    void mouse(String action, double x, double y) {
        final class_11909 click = new class_11909(x, y);
        if (action.equals("click")) {
            // Minecraft routes clicks through each widget's own handler, which checks it is
            // active; this calls the first widget under the point directly.
            focused = widgets.stream().filter(widget -> widget.contains(x, y)).findFirst().orElse(null);
            if (focused != null) {
                focused.method_25348(click, false);
            }
        } else if (focused != null && action.equals("drag")) {
            focused.method_25349(click, x - pointerX, y - pointerY);
        } else if (focused != null && action.equals("release")) {
            focused.method_25357(click);
        }
        pointerX = x;
        pointerY = y;
    }

    void type(String text) {
        if (focused instanceof class_342 field) {
            field.method_1852(text);
        }
    }
}
