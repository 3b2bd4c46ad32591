// Stand-in for Minecraft's mutable text: its own part, a style and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_5250 implements class_2561 {
    private final String text;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public void visit(BiConsumer<String, class_2583> parts) {
        parts.accept(translatable ? LANG.getOrDefault(text, text) : text, style);
        // Siblings keep only their own style; Minecraft fills a sibling's unset style from this
        // text's.
        siblings.forEach(sibling -> sibling.visit(parts));
    }
}
