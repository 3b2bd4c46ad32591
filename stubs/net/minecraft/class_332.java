// Stand-in for Minecraft's draw context: draws into an image at twice the scaled size.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(2, 2);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
    }

    /**
     * Reversed corners draw nothing here; Minecraft's fill swaps them first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        graphics.setPaint(new GradientPaint(x1, y1, new Color(top, true), x1, y2, new Color(bottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * No shadow is drawn; Minecraft's centred text call draws one.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - graphics.getFontMetrics().stringWidth(text.string()) / 2, y, color);
    }

    // Text colours are ARGB: alpha 0 draws nothing.
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.string(), x, y + 8);
    }
}
