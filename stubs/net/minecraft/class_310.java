// Stand-in for Minecraft's client: the player, the open screen and the tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    public final int width;
    public final int height;
    public class_746 field_1724;
    public class_437 field_1755;

    public class_310(int width, int height, class_746 player) {
        this.width = width;
        this.height = height;
        field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Skips the old screen's removed(), which Minecraft's setScreen calls.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
