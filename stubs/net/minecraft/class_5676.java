// Stand-in for Minecraft's cycling button: a click moves to the next value.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final class_5677<T> builder;
    private final class_2561 optionText;
    private final class_5679<T> callback;
    private T value;

    private class_5676(class_5677<T> builder, int x, int y, int width, int height,
            class_2561 optionText, class_5679<T> callback) {
        super(x, y, width, height, null);
        this.builder = builder;
        this.optionText = optionText;
        this.callback = callback;
        show(builder.initial);
    }

    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(on -> class_2561.method_43470(on ? "ON" : "OFF"))
                .method_32620(List.of(true, false)).method_32619(initial);
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueText) {
        return new class_5677<>(valueText);
    }

    private void show(T value) {
        this.value = value;
        message = class_2561.method_43473().method_10852(optionText).method_27693(": ").method_10852(builder.valueText.apply(value));
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        // Always steps forward; Minecraft steps back while Shift is held.
        show(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        callback.onValueChange(this, value);
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueText;
        private List<T> values;
        private T initial;

        private class_5677(Function<T, class_2561> valueText) {
            this.valueText = valueText;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height,
                class_2561 optionText, class_5679<T> callback) {
            // Minecraft throws IllegalStateException when no values were given and starts from the
            // first value when no initial one was set; this stub does neither.
            return new class_5676<>(this, x, y, width, height, optionText, callback);
        }
    }
}
