/*
 * Counts totem events per entity on the client by hooking the handler for entity event packets and
 * bumping TotemCounterManager, whose counts the name tag mixin displays.
 */
package de.zenvifen.customtotemcounter.client.mixin;

import de.zenvifen.customtotemcounter.client.TotemCounterManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2663;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class TotemTrackerMixin {
    /**
     * Only event packets carrying this id are counted; every other id returns early.
     */
    private static final byte TOTEM_EVENT_ID = 35;

    @Shadow
    private class_638 field_3699;

    /**
     * TAIL counts each packet once, on the main thread; the network thread's run throws before it.
     */
    @Inject(method = "method_11148", at = @At("TAIL"))
    private void customtotemcounter$onEntityEvent(final class_2663 packet, final CallbackInfo ci) {
        if (packet.method_11470() != TOTEM_EVENT_ID) {
            return;
        }

        // The entity is looked up in the client world held by the shadowed field; an id with no
        // loaded entity there is skipped rather than counted.
        final class_1297 entity = packet.method_11469(this.field_3699);
        if (entity == null) {
            return;
        }

        TotemCounterManager.increment(entity.method_5667());
    }
}
