/*
 * An HSB colour picker with two parts side by side: a vertical hue strip on the left and, after a
 * gap, a saturation/brightness field for the current hue. The colour is held as three floats in
 * 0..1 rather than as RGB. It is converted through java.awt.Color on the way in (setColor) and on
 * the way out (getColor). A press picks the part to edit from its x position. Press and drag then
 * map the pointer into the HSB fields and report the new RGB to onChange, while setColor updates
 * without reporting.
 */
package de.zenvifen.customtotemcounter.client.gui;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class ColorPickerWidget extends class_339 {
    private static final int HUE_BAR_WIDTH = 16;
    private static final int GAP = 6;

    private final IntConsumer onChange;

    private float hue;
    private float saturation;
    private float brightness;

    private boolean draggingHue;
    private boolean draggingSv;

    /**
     * The constructor uses setColor rather than applyPointer, so building the widget never fires
     * onChange.
     */
    public ColorPickerWidget(int x, int y, int width, int height, int initialColor, IntConsumer onChange) {
        super(x, y, width, height, class_2561.method_43473());
        this.onChange = onChange;
        setColor(initialColor);
    }

    public void setColor(int rgb) {
        // Unpacks the 24-bit value: 0xFFAA00 gives red 255, green 170, blue 0. The masks ignore
        // any alpha byte.
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        this.hue = hsb[0];
        this.saturation = hsb[1];
        this.brightness = hsb[2];
    }

    public int getColor() {
        // HSBtoRGB sets the alpha byte to 0xFF; the mask strips it so the result has the same
        // 24-bit form that setColor takes.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
    }

    private int svBoxX() {
        return method_46426() + HUE_BAR_WIDTH + GAP;
    }

    private int svBoxWidth() {
        // Whatever width is left after the hue strip and the gap; rendering clamps it to at least
        // 1.
        return method_25368() - HUE_BAR_WIDTH - GAP;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        int h = method_25364();

        // Hue column
        for (int i = 0; i < h; i++) {
            // Row i gets hue i/h, so the strip runs from hue 0 at the top toward 1 at the bottom,
            // the same mapping applyPointer uses.
            float hueAt = (float) i / h;
            int color = 0xFF000000 | (Color.HSBtoRGB(hueAt, 1.0f, 1.0f) & 0xFFFFFF);
            graphics.method_25294(x, y + i, x + HUE_BAR_WIDTH, y + i + 1, color);
        }

        // Saturation/brightness field for the current hue: one vertical gradient per
        // column, saturation rising to the right, full brightness at the top, black at the bottom.
        int svX = svBoxX();
        int svW = Math.max(1, svBoxWidth());
        for (int i = 0; i < svW; i++) {
            float sat = (float) i / svW;
            int top = 0xFF000000 | (Color.HSBtoRGB(hue, sat, 1.0f) & 0xFFFFFF);
            int columnX = svX + i;
            graphics.method_25296(columnX, y, columnX + 1, y + h, top, 0xFF000000);
        }

        // Hue indicator (line marker)
        int hueMarkerY = y + Math.round(hue * h);
        graphics.method_25294(x - 1, hueMarkerY - 1, x + HUE_BAR_WIDTH + 1, hueMarkerY + 1, 0xFFFFFFFF);
        graphics.method_25294(x - 1, hueMarkerY - 1, x, hueMarkerY + 1, 0xFF000000);
        graphics.method_25294(x + HUE_BAR_WIDTH, hueMarkerY - 1, x + HUE_BAR_WIDTH + 1, hueMarkerY + 1, 0xFF000000);

        // Saturation/brightness cursor (crosshair)
        int markerX = svX + Math.round(saturation * svW);
        int markerY = y + Math.round((1.0f - brightness) * h);
        // Black over the light, pale upper-left area and white elsewhere, so the crosshair
        // contrasts with the colour behind it.
        int markerColor = (brightness > 0.6f && saturation < 0.6f) ? 0xFF000000 : 0xFFFFFFFF;
        graphics.method_25294(markerX - 3, markerY, markerX + 3, markerY + 1, markerColor);
        graphics.method_25294(markerX, markerY - 3, markerX + 1, markerY + 3, markerColor);
    }

    @Override
    public void method_25348(class_11909 event, boolean doubleClick) {
        // Anything left of the field's x, including the gap, counts as the hue strip, and any
        // other press edits the field.
        draggingHue = event.comp_4798() < svBoxX();
        draggingSv = !draggingHue;
        applyPointer(event.comp_4798(), event.comp_4799());
    }

    @Override
    protected void method_25349(class_11909 event, double dragX, double dragY) {
        // Uses the mode chosen at press time, so dragging across the gap keeps editing the same
        // part.
        applyPointer(event.comp_4798(), event.comp_4799());
    }

    @Override
    public void method_25357(class_11909 event) {
        // With both flags cleared, applyPointer does nothing until the next press.
        draggingHue = false;
        draggingSv = false;
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // No narration entry
    }

    private void applyPointer(double mouseX, double mouseY) {
        int y = method_46427();
        int h = method_25364();
        if (draggingHue) {
            // The clamp makes dragging past an edge pin the value at 0 or 1.
            this.hue = clamp01((float) ((mouseY - y) / h));
        } else if (draggingSv) {
            this.saturation = clamp01((float) ((mouseX - svBoxX()) / svBoxWidth()));
            // Inverted because brightness is full at the top: a pointer 45 pixels into a 60-pixel
            // field gives 1 - 0.75 = 0.25.
            this.brightness = 1.0f - clamp01((float) ((mouseY - y) / h));
        } else {
            return;
        }
        // Only reached after a value changed, and it always passes 24-bit RGB.
        onChange.accept(getColor());
    }

    private static float clamp01(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }
}
