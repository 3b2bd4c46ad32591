/*
 * Keeps a per-entity count keyed by UUID, with a debounce so that a burst of increments for one
 * entity counts once, and clears everything on resetAll. Both maps are ConcurrentHashMap
 * instances.
 */
package de.zenvifen.customtotemcounter.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Tracks a totem counter per entity. Increments arriving within {@link #DEBOUNCE_MILLIS}
 * of the previous one for the same entity are ignored.
 */
@Environment(EnvType.CLIENT)
public final class TotemCounterManager {
    private static final long DEBOUNCE_MILLIS = 500L;

    private static final Map<UUID, Integer> COUNTS = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_INCREMENT = new ConcurrentHashMap<>();

    private TotemCounterManager() {
    }

    public static void increment(UUID entityId) {
        long now = System.currentTimeMillis();
        // The timestamp is stored even when the call is then ignored, so calls keep extending the
        // window. Calls at 0, 400 and 800 ms count only once, because each gap is under 500.
        Long last = LAST_INCREMENT.put(entityId, now);
        if (last != null && now - last < DEBOUNCE_MILLIS) {
            return;
        }
        COUNTS.merge(entityId, 1, Integer::sum);
    }

    public static int get(UUID entityId) {
        // Entities never incremented, or cleared by resetAll, read as 0.
        return COUNTS.getOrDefault(entityId, 0);
    }

    public static void resetAll() {
        COUNTS.clear();
        LAST_INCREMENT.clear();
    }
}
