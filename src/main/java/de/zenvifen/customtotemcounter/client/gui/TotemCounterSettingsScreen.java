/*
 * A settings screen that edits the shared TotemCounterConfig.INSTANCE in place and saves it on
 * close. method_25426 lays out one centred column of 200-pixel controls, stepping y down row by
 * row. The column holds four controls bound straight to config fields, the colour picker with a
 * swatch beside it, and a hex text field. Below those come a button that clears all counts and a
 * done button. The picker and the hex field are kept in step through onColorPicked and onHexTyped.
 * method_25394 draws the title, the colour label and the swatch at positions stored during layout.
 */
package de.zenvifen.customtotemcounter.client.gui;

import de.zenvifen.customtotemcounter.client.TotemCounterManager;
import de.zenvifen.customtotemcounter.client.config.TotemCounterConfig;

import java.util.List;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * The counter settings screen, reachable via a keybind or via the
 * command {@code /totemcounter}.
 */
@Environment(EnvType.CLIENT)
public class TotemCounterSettingsScreen extends class_437 {
    private static final int WIDGET_WIDTH = 200;
    private static final int WIDGET_HEIGHT = 20;
    private static final int ROW_SPACING = 24;
    private static final int PICKER_HEIGHT = 60;
    private static final int SWATCH_SIZE = 20;
    private static final Pattern HEX_PATTERN = Pattern.compile("^#?[0-9A-Fa-f]{6}$");

    private final class_437 parent;
    /**
     * Each control writes into this shared instance at once; method_25419 then persists it.
     */
    private final TotemCounterConfig config;

    private ColorPickerWidget colorPicker;
    private class_342 hexField;
    /**
     * Set while onColorPicked rewrites the hex field, so onHexTyped can tell that echo apart from
     * typing.
     */
    private boolean suppressHexResponder;
    /**
     * colorLabelY, swatchX and swatchY are set in method_25426 and read on every render, so layout
     * has to run before drawing.
     */
    private int colorLabelY;
    private int swatchX;
    private int swatchY;

    public TotemCounterSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("customtotemcounter.gui.title"));
        this.parent = parent;
        this.config = TotemCounterConfig.INSTANCE;
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - WIDGET_WIDTH / 2;
        // The column starts 130 pixels above centre, just below the title, which is drawn 160
        // above it.
        int y = field_22790 / 2 - 130;

        method_37063(class_5676.method_32613(config.enabled)
                .method_32617(x, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                        class_2561.method_43471("customtotemcounter.gui.enabled"),
                        (button, value) -> config.enabled = value));
        y += ROW_SPACING;

        method_37063(class_5676.method_32606((TotemCounterConfig.Position position) -> class_2561.method_43471(position.translationKey))
                .method_32619(config.position).method_32620(List.of(TotemCounterConfig.Position.values()))
                .method_32617(x, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                        class_2561.method_43471("customtotemcounter.gui.position"),
                        (button, value) -> config.position = value));
        y += ROW_SPACING;

        // Each symbol option shows its translated name followed by its glyph in brackets.
        method_37063(class_5676.method_32606((TotemCounterConfig.Symbol symbol) -> class_2561.method_43471(symbol.translationKey)
                        .method_27693(" (" + symbol.glyph + ")"))
                .method_32619(config.symbol).method_32620(List.of(TotemCounterConfig.Symbol.values()))
                .method_32617(x, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                        class_2561.method_43471("customtotemcounter.gui.symbol"),
                        (button, value) -> config.symbol = value));
        y += ROW_SPACING;

        method_37063(class_5676.method_32613(config.showWhenZero)
                .method_32617(x, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                        class_2561.method_43471("customtotemcounter.gui.show_zero"),
                        (button, value) -> config.showWhenZero = value));
        // The extra 12 pixels open space before the colour block; the next 12 hold the label drawn
        // at colorLabelY.
        y += ROW_SPACING + 12;

        // Color picker + swatch preview side by side
        colorLabelY = y;
        y += 12;
        // The picker is narrowed by the swatch plus a 10-pixel gap, 200 - 20 - 10 = 170, so the
        // swatch at x + 180 fits at the column's right edge.
        colorPicker = method_37063(new ColorPickerWidget(x, y, WIDGET_WIDTH - SWATCH_SIZE - 10,
                PICKER_HEIGHT, config.color, this::onColorPicked));
        swatchX = x + WIDGET_WIDTH - SWATCH_SIZE;
        swatchY = y;
        y += PICKER_HEIGHT + 8;

        hexField = new class_342(field_22793, x, y, WIDGET_WIDTH, WIDGET_HEIGHT,
                class_2561.method_43471("customtotemcounter.gui.color"));
        // Seven characters fit a leading # plus six hex digits, the longest text HEX_PATTERN
        // accepts.
        hexField.method_1880(7);
        hexField.method_1852(String.format("#%06X", config.color));
        // The responder is registered after the initial text is set, so that first fill does not
        // reach onHexTyped.
        hexField.method_1863(this::onHexTyped);
        method_37063(hexField);
        y += ROW_SPACING + 12;

        method_37063(class_4185.method_46430(class_2561.method_43471("customtotemcounter.gui.reset_now"),
                        button -> TotemCounterManager.resetAll())
                .method_46434(x, y, WIDGET_WIDTH, WIDGET_HEIGHT).method_46431());
        y += ROW_SPACING;

        method_37063(class_4185.method_46430(class_2561.method_43471("customtotemcounter.gui.done"),
                        button -> method_25419())
                .method_46434(x, y, WIDGET_WIDTH, WIDGET_HEIGHT).method_46431());
    }

    private void onColorPicked(int rgb) {
        config.color = rgb;
        suppressHexResponder = true;
        // Formats as # plus six uppercase digits: 16755200 becomes #FFAA00.
        hexField.method_1852(String.format("#%06X", rgb));
        suppressHexResponder = false;
    }

    private void onHexTyped(String value) {
        if (suppressHexResponder) {
            return;
        }
        // Partial or invalid text is ignored and the last valid colour stays; both FFAA00 and
        // #ffaa00 match.
        if (HEX_PATTERN.matcher(value).matches()) {
            String hex = value.startsWith("#") ? value.substring(1) : value;
            // Six hex digits are at most 0xFFFFFF, well inside int, so parseInt cannot overflow
            // here.
            int rgb = Integer.parseInt(hex, 16);
            config.color = rgb;
            // setColor does not call onChange, so this update does not loop back into the hex
            // field.
            colorPicker.setColor(rgb);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 160, 0xFFFFFFFF);
        graphics.method_27535(field_22793, class_2561.method_43471("customtotemcounter.gui.color"),
                field_22789 / 2 - WIDGET_WIDTH / 2, colorLabelY, 0xFFA0A0A0);

        // Swatch with 1px white frame
        graphics.method_25294(swatchX - 1, swatchY - 1, swatchX + SWATCH_SIZE + 1, swatchY + PICKER_HEIGHT + 1, 0xFFFFFFFF);
        // config.color has no alpha, so OR-ing in 0xFF000000 makes the fill opaque.
        graphics.method_25294(swatchX, swatchY, swatchX + SWATCH_SIZE, swatchY + PICKER_HEIGHT, 0xFF000000 | config.color);
    }

    @Override
    public void method_25419() {
        // Saving before returning to parent means every exit through this method, including the
        // done button, persists the edits.
        config.save();
        field_22787.method_1507(parent);
    }
}
