// Stand-in for Minecraft's text; translations come from the loaded language file.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public interface class_2561 {
    Map<String, String> LANG = new HashMap<>();

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43473() {
        return new class_5250("", false);
    }

    /**
     * Visits every part; Minecraft's styled visitor can stop early by returning a value.
     */
    void visit(BiConsumer<String, class_2583> parts);

    default String string() {
        final StringBuilder text = new StringBuilder();
        visit((part, style) -> text.append(part));
        return text.toString();
    }
}
