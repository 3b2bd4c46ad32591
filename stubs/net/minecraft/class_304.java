// Stand-in for Minecraft's key binding: each press waits until the mod consumes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> ALL = new ArrayList<>();
    public final String translationKey;
    public final class_11900 category;
    private int pending;

    /**
     * Ignores type and code; Minecraft binds the key code to input.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
    }

    public boolean method_1436() {
        if (pending == 0) {
            return false;
        }
        pending--;
        return true;
    }

    public void press() {
        pending++;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
