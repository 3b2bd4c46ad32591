// Stand-in for Minecraft's text field.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    public String text = "";
    private int maxLength = 32;
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Minecraft first tests a text predicate and moves the cursor; this stub does neither.
     */
    public void method_1852(String text) {
        this.text = text.substring(0, Math.min(text.length(), maxLength));
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        final int x = method_46426();
        final int y = method_46427();
        graphics.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFFA0A0A0);
        graphics.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF000000);
        graphics.method_27535(null, class_2561.method_43470(text), x + 4, y + (method_25364() - 8) / 2, 0xFFE0E0E0);
    }
}
