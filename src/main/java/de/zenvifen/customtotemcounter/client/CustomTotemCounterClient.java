/*
 * Wires the mod into the client when it starts. Two key bindings are registered through
 * KeyBindingHelper under one shared category, and an end-of-tick handler polls both of them. A
 * client command named totemcounter is also registered. The reset binding clears every count in
 * TotemCounterManager and shows a message when client.field_1724 is present. The other binding and
 * the command both pass a new TotemCounterSettingsScreen with a null parent to method_1507.
 */
package de.zenvifen.customtotemcounter.client;

import de.zenvifen.customtotemcounter.client.gui.TotemCounterSettingsScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class CustomTotemCounterClient implements ClientModInitializer {
    public static final String MOD_ID = "customtotemcounter";

    /**
     * Both bindings below are built from this value, and static fields initialise in textual
     * order, so it must stay declared above them.
     */
    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));

    private static final class_304 RESET_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.customtotemcounter.reset",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            CATEGORY
    ));

    private static final class_304 OPEN_SETTINGS_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.customtotemcounter.open_settings",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            CATEGORY
    ));

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while loop rather than an if, so every true result method_1436 gives during this
            // tick is consumed here.
            while (RESET_KEY.method_1436()) {
                TotemCounterManager.resetAll();
                // The counts are cleared even when field_1724 is null; only the message is
                // skipped.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43471("customtotemcounter.message.reset"), true);
                }
            }
            while (OPEN_SETTINGS_KEY.method_1436()) {
                // While field_1755 is set, the press is still consumed by the loop but nothing
                // opens.
                if (client.field_1755 == null) {
                    client.method_1507(new TotemCounterSettingsScreen(null));
                }
            }
        });

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("totemcounter").executes(context -> {
                    // Unlike the key handler, this path does not check field_1755 before calling
                    // method_1507.
                    class_310.method_1551().method_1507(new TotemCounterSettingsScreen(null));
                    return 1;
                }))
        );
    }
}
