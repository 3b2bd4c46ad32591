// Stand-in for Minecraft's clickable widget: a box with its message.
package net.minecraft;

public abstract class class_339 {
    protected class_2561 message;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    /**
     * Ignores the active and visible flags, which Minecraft's isMouseOver also requires.
     */
    boolean contains(double pointerX, double pointerY) {
        return pointerX >= x && pointerY >= y && pointerX < x + width && pointerY < y + height;
    }

    /**
     * Abstract in Minecraft; here it paints a bordered box with centred text.
     */
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        graphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF404040);
        graphics.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    protected void method_25349(class_11909 click, double dragX, double dragY) {
    }

    public void method_25357(class_11909 click) {
    }

    protected void method_47399(class_6382 builder) {
    }
}
