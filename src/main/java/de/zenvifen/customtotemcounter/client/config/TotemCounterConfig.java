/*
 * Holds the counter's display settings in one shared instance, INSTANCE, which load() creates when
 * the class initialises. save() writes that instance back as pretty-printed Gson JSON in the
 * Fabric config directory. load() falls back to a fresh default object when the file is absent,
 * unreadable, malformed or empty, and it patches null enum fields back to their defaults. Position
 * and Symbol pair each choice with a translation key, and Symbol also pairs it with the glyph to
 * show.
 */
package de.zenvifen.customtotemcounter.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class TotemCounterConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("customtotemcounter.json");

    /**
     * Declared after GSON and PATH because static initialisers run in textual order and load()
     * needs both.
     */
    public static TotemCounterConfig INSTANCE = load();

    public boolean enabled = true;
    public Position position = Position.RIGHT;
    public Symbol symbol = Symbol.STAR;
    public boolean showWhenZero = false;
    /**
     * RGB in the low 24 bits with no alpha; the default 0xFFAA00 is red 255, green 170, blue 0.
     */
    public int color = 0xFFAA00;

    @Environment(EnvType.CLIENT)
    public enum Position {
        LEFT("customtotemcounter.gui.position.left"),
        RIGHT("customtotemcounter.gui.position.right");

        public final String translationKey;

        Position(String translationKey) {
            this.translationKey = translationKey;
        }
    }

    @Environment(EnvType.CLIENT)
    public enum Symbol {
        STAR("\u2605", "customtotemcounter.symbol.star"),
        HOLLOW_STAR("\u2606", "customtotemcounter.symbol.hollow_star"),
        HEART("\u2665", "customtotemcounter.symbol.heart"),
        DIAMOND("\u2666", "customtotemcounter.symbol.diamond"),
        SKULL("\u2620", "customtotemcounter.symbol.skull"),
        CROSSED_SWORDS("\u2694", "customtotemcounter.symbol.crossed_swords"),
        SPARKLE("\u2726", "customtotemcounter.symbol.sparkle"),
        RADIOACTIVE("\u2622", "customtotemcounter.symbol.radioactive"),
        CIRCLED_STAR("\u272a", "customtotemcounter.symbol.circled_star"),
        BULLET("\u25cf", "customtotemcounter.symbol.bullet");

        public final String glyph;
        public final String translationKey;

        Symbol(String glyph, String translationKey) {
            this.glyph = glyph;
            this.translationKey = translationKey;
        }
    }

    public static TotemCounterConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                // Gson returns null for an empty file, which drops through to the defaults at the
                // end.
                TotemCounterConfig config = GSON.fromJson(reader, TotemCounterConfig.class);
                if (config != null) {
                    // Gson reads an unknown enum name as null: keep the default.
                    TotemCounterConfig defaults = new TotemCounterConfig();
                    config.position = config.position == null ? defaults.position : config.position;
                    config.symbol = config.symbol == null ? defaults.symbol : config.symbol;
                    return config;
                }
            } catch (IOException | RuntimeException ignored) {
                // Broken config → fall back to defaults
            }
        }
        return new TotemCounterConfig();
    }

    public void save() {
        try {
            // Creating the parent directory first lets the very first save succeed when the config
            // directory does not exist yet.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
            // Saving is best effort
        }
    }
}
