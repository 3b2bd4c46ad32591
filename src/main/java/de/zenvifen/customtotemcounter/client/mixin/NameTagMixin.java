/*
 * Appends a coloured count to an entity's name label once the label state is filled in, reading
 * the count that the tracker mixin raises through TotemCounterManager. The config singleton
 * decides whether anything is shown, and sets the glyph, the colour and the side of the name the
 * count sits on.
 */
package de.zenvifen.customtotemcounter.client.mixin;

import de.zenvifen.customtotemcounter.client.TotemCounterManager;
import de.zenvifen.customtotemcounter.client.config.TotemCounterConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public abstract class NameTagMixin {
    @Inject(method = "method_62354", at = @At("TAIL"))
    private void customtotemcounter$appendCounter(final class_1297 entity, final class_10017 state, final float partialTick, final CallbackInfo ci) {
        // Entities without a name label get no counter, so a count never creates a label on its
        // own.
        if (state.field_53337 == null) {
            return;
        }

        final TotemCounterConfig config = TotemCounterConfig.INSTANCE;
        if (!config.enabled) {
            return;
        }

        final int count = TotemCounterManager.get(entity.method_5667());
        // A zero count is hidden unless showWhenZero is set.
        if (count == 0 && !config.showWhenZero) {
            return;
        }

        final class_5250 counterText = class_2561.method_43470(config.symbol.glyph + " " + count)
            .method_27696(class_2583.field_24360.method_36139(config.color));

        // A fresh empty text holds both parts, so the original name is nested unchanged; with LEFT
        // and a count of 3 the label reads glyph, space, 3, space, name, and otherwise it reads
        // name, space, glyph, space, 3.
        state.field_53337 = config.position == TotemCounterConfig.Position.LEFT
            ? class_2561.method_43473().method_10852(counterText).method_27693(" ").method_10852(state.field_53337)
            : class_2561.method_43473().method_10852(state.field_53337).method_27693(" ").method_10852(counterText);
    }
}
