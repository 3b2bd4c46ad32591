/*
 * Drives the mod end to end through Main's text commands. A settings file naming HEART is written,
 * the game is started once, and two entities are spawned, one named Steve and one without a name.
 * Before every test the counters, the shared TotemCounterConfig.INSTANCE and any open screen are
 * reset, but the settings file on disk carries over between tests. Each test feeds lines to
 * Main.run, which ticks the client after every line, then checks name-tag text, captured messages,
 * the open screen, drawn pixels or the settings read back by TotemCounterConfig.load.
 */
package de.zenvifen.customtotemcounter.client;

import static org.junit.jupiter.api.Assertions.*;

import de.zenvifen.customtotemcounter.client.config.TotemCounterConfig;
import de.zenvifen.customtotemcounter.client.config.TotemCounterConfig.Position;
import de.zenvifen.customtotemcounter.client.config.TotemCounterConfig.Symbol;
import de.zenvifen.customtotemcounter.client.gui.TotemCounterSettingsScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Starts the mod once through the stand-in game, as the start command does, and plays its jobs.
class CustomTotemCounterTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("customtotemcounter.json");
    private static Symbol loadedSymbol;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Written before Main.start so the settings loaded at start-up can be checked;
        // loadedSymbol keeps that result because reset replaces INSTANCE with a default one before
        // each test.
        Files.writeString(FILE, "{\"symbol\": \"HEART\"}");
        Main.start();
        loadedSymbol = TotemCounterConfig.INSTANCE.symbol;
        // Entity 1 is named Steve and entity 2 has no name, which the tag tests rely on.
        run("spawn 1 Steve", "spawn 2");
    }

    @BeforeEach
    void reset() {
        TotemCounterManager.resetAll();
        TotemCounterConfig.INSTANCE = new TotemCounterConfig();
        Main.client.method_1507(null);
    }

    /**
     * Only the last line's output is returned, though every line runs and ticks the client.
     */
    private static String run(String... lines) {
        String out = null;
        for (final String line : lines) {
            out = Main.run(line);
        }
        return out;
    }

    private static List<Object> settings(TotemCounterConfig config) {
        return List.of(config.enabled, config.position, config.symbol, config.showWhenZero, config.color);
    }

    @Test
    void startRegistersKeysCommandAndLoadsSettings() {
        // Both keys must be registered in this order, with names taken from the mod's language
        // file.
        assertEquals(List.of("Reset totem counters", "Open totem counter settings"),
                class_304.ALL.stream().map(key -> class_2561.method_43471(key.translationKey).string()).toList());
        // distinct() collapses the categories, so both keys must share one category.
        assertEquals(List.of(class_2960.method_60655("customtotemcounter", "main")),
                class_304.ALL.stream().map(key -> key.category.id()).distinct().toList());
        assertEquals(1, Main.DISPATCHER.execute("totemcounter", null));
        assertEquals(Symbol.HEART, loadedSymbol);
    }

    @Test
    void countsOnlyTotemPopsOfKnownEntitiesOutsideTheDebounce() throws Exception {
        // Status 34 on entity 1 and status 35 on entity 9, which was never spawned, count nothing,
        // so the tag stays the bare name because a zero count is hidden by default.
        run("status 1 34", "status 9 35");
        assertEquals("Steve", run("tag 1"));
        // Two status 35 packets in a row count once, as the second falls inside the debounce.
        run("status 1 35", "status 1 35");
        // The tag line gives the full text, then each coloured part with its colour: the counter
        // has the default 0xFFAA00 and the name has no colour.
        assertEquals("Steve ★ 1 [★ 1: #FFAA00]", run("tag 1"));
        // Waiting 500 ms outlasts the debounce, so the next pop counts and the total reaches 2.
        Thread.sleep(500);
        assertEquals("Steve ★ 2 [★ 2: #FFAA00]", run("status 1 35", "tag 1"));
    }

    @Test
    void nameTagFollowsPositionColourAndSwitches() {
        final TotemCounterConfig config = TotemCounterConfig.INSTANCE;
        assertEquals("Steve", run("tag 1"));
        config.showWhenZero = true;
        config.color = 0x00FF00;
        assertEquals("Steve ★ 0 [★ 0: #00FF00]", run("tag 1"));
        // Entity 2 has no name, so no tag is built even with show-when-zero on.
        assertEquals("2 has no name tag", run("tag 2"));
        config.position = Position.LEFT;
        assertEquals("★ 0 Steve [★ 0: #00FF00]", run("tag 1"));
        config.enabled = false;
        assertEquals("Steve", run("tag 1"));
    }

    @Test
    void resetKeyZeroesCountsWithOrWithoutPlayer() {
        final List<String> messages = new ArrayList<>();
        // Records each message and marks those sent to the action bar.
        Main.client.field_1724 = new class_746() {
            @Override
            public void method_7353(class_2561 message, boolean overlay) {
                messages.add(message.string() + (overlay ? " on the action bar" : ""));
            }
        };
        // The press is consumed on the tick after the line, the count drops from 1 to 0, and the
        // tag falls back to the bare name.
        assertEquals("Steve", run("status 1 35", "key key.customtotemcounter.reset", "tag 1"));
        assertEquals(List.of("Totem counters reset on the action bar"), messages);
        Main.client.field_1724 = null;
        // Without a player the reset still zeroes the count and nothing fails.
        assertEquals("Steve", run("status 1 35", "key key.customtotemcounter.reset", "tag 1"));
    }

    @Test
    void openSettingsKeyOpensOnlyWhenNoScreenIsOpen() {
        run("key key.customtotemcounter.open_settings");
        final class_437 screen = Main.client.field_1755;
        assertInstanceOf(TotemCounterSettingsScreen.class, screen);
        run("key key.customtotemcounter.open_settings");
        assertSame(screen, Main.client.field_1755);
        // After closing, a tick does not reopen the screen, so the press made while it was open
        // was used up, not kept for later.
        Main.client.method_1507(null);
        Main.client.tick();
        assertNull(Main.client.field_1755);
    }

    @Test
    void commandOpensSettingsOverAnOpenScreen() {
        run("/totemcounter");
        final class_437 screen = Main.client.field_1755;
        // The command replaces an open settings screen with a new instance.
        run("/totemcounter");
        assertInstanceOf(TotemCounterSettingsScreen.class, Main.client.field_1755);
        assertNotSame(screen, Main.client.field_1755);
    }

    @Test
    void settingsScreenEditsSettingsLiveAndSavesOnDone() throws Exception {
        final TotemCounterConfig config = TotemCounterConfig.INSTANCE;
        run("status 1 35", "/totemcounter", "click 240 284", "click 240 60", "click 240 84", "click 240 108", "click 240 132");
        assertEquals(List.of(false, Position.LEFT, Symbol.HOLLOW_STAR, true, 0xFFAA00), settings(config));
        // Same size as the client, so the image is 960 by 720 and pixel coordinates are twice the
        // screen's.
        final class_332 graphics = new class_332(480, 360);
        Main.client.field_1755.method_25394(graphics, 0, 0, 0);
        // White title above the rows, grey colour label above the picker.
        assertEquals(-1, IntStream.of(graphics.image.getRGB(0, 0, 960, 99, null, 0, 960)).max().getAsInt());
        assertEquals(0xFFA0A0A0, IntStream.of(graphics.image.getRGB(0, 290, 600, 48, null, 0, 600)).max().getAsInt());
        // Widget 5 is the hex text field, whose text must follow the colour.
        final class_342 hex = (class_342) Main.client.field_1755.widgets.get(5);
        run("click 148 200");
        assertEquals(List.of(0x00FFFF, "#00FFFF"), List.of(config.color, hex.text));
        // Pressing, dragging and releasing ends at 162,230, where the colour is black.
        run("click 162 170", "drag 170 200", "drag 162 230", "release 162 230");
        assertEquals(List.of(0x000000, "#000000"), List.of(config.color, hex.text));
        run("click 240 248", "type #12AB34");
        assertEquals(0x12AB34, config.color);
        // A hue click keeps the typed colour's saturation and brightness.
        run("click 148 170");
        // Worked example: 0x12AB34 has largest channel 0xAB and smallest 0x12; 0xAB1212 keeps both
        // and only moves the hue to red.
        assertEquals(0xAB1212, config.color);
        // The colour ends as 0x56CD78, so the lower-case code without '#' is accepted and the
        // later short and non-hex entries change nothing.
        run("click 240 248", "type 56cd78", "type #56CD7", "type 12XY34");
        assertEquals(0x56CD78, config.color);
        // Clicking 240,60 turns the counter back on, and HOLLOW_STAR draws as ☆ in the new colour.
        assertEquals("☆ 0 Steve [☆ 0: #56CD78]", run("click 240 60", "tag 1"));
        // Done closes the screen and writes the file that load reads back below.
        run("click 240 308");
        assertNull(Main.client.field_1755);
        assertEquals(List.of(true, Position.LEFT, Symbol.HOLLOW_STAR, true, 0x56CD78), settings(TotemCounterConfig.load()));
    }

    @Test
    void settingsFileIsReadBackAndFallsBackToDefaults() throws Exception {
        final TotemCounterConfig config = TotemCounterConfig.INSTANCE;
        config.enabled = false;
        config.position = Position.LEFT;
        config.symbol = Symbol.SKULL;
        config.color = 0x123456;
        // Round trip through the file; show-when-zero keeps its default false.
        config.save();
        assertEquals(List.of(false, Position.LEFT, Symbol.SKULL, false, 0x123456), settings(TotemCounterConfig.load()));
        // An empty file, cut-off JSON and unknown enum names each make load return every default.
        for (final String broken : new String[] {"", "{\"color\": ", "{\"position\": \"UP\", \"symbol\": \"X\"}"}) {
            Files.writeString(FILE, broken);
            assertEquals(List.of(true, Position.RIGHT, Symbol.STAR, false, 0xFFAA00), settings(TotemCounterConfig.load()));
        }
        Files.delete(FILE);
        assertEquals(List.of(true, Position.RIGHT, Symbol.STAR, false, 0xFFAA00), settings(TotemCounterConfig.load()));
    }
}
