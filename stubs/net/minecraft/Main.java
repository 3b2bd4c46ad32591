// Stand-in game: starts the mod as Fabric Loader and Minecraft would, then plays a user's input and a server's packets.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

public final class Main {
    private static final class_638 WORLD = new class_638();
    private static final class_634 NETWORK_HANDLER = new class_634(WORLD);
    private static final class_897 RENDERER = new class_897();
    public static final CommandDispatcher<Object> DISPATCHER = new CommandDispatcher<>();
    public static class_310 client;

    public static void main(String[] args) throws Exception {
        start();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            final String out = run(line);
            if (out != null) {
                System.out.println(out);
            }
        }
    }

    public static void start() throws Exception {
        final JsonObject mod = json("fabric.mod.json").getAsJsonObject();
        // Loads only this mod's en_us file; Minecraft merges language files from all resource
        // packs for the chosen language.
        json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").getAsJsonObject().entrySet()
                .forEach(entry -> class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        client = new class_310(480, 360, new class_746());
        // Only string entrypoints under client run; Fabric Loader runs main entrypoints first.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        // Commands register once here with a null registry access; Fabric API fires this event
        // when the client joins a world.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
        System.out.println("Loaded " + mod.get("name").getAsString());
        for (class_304 key : class_304.ALL) {
            final class_2960 category = key.category.id();
            System.out.println(class_2561.method_43471("key.category." + category.namespace() + "." + category.path()).string()
                    + ": " + class_2561.method_43471(key.translationKey).string());
        }
    }

    private static JsonElement json(String resource) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    // Plays one line, then ticks the client; returns what to print, if anything.
    public static String run(String line) {
        final class_437 before = client.field_1755;
        String out;
        try {
            out = play(line, line.split(" ", 3));
        } catch (Exception e) {
            out = "error: " + e.getMessage();
        }
        // The client ticks once per played line; Minecraft ticks it twenty times a second.
        client.tick();
        if (client.field_1755 != before) {
            out = (out == null ? "" : out + "\n")
                    + (client.field_1755 == null ? "screen closed" : "screen: " + client.field_1755.getClass().getSimpleName());
        }
        return out;
    }

    private static String play(String line, String[] words) throws Exception {
        switch (words[0]) {
            case "spawn" -> WORLD.entities.put(Integer.parseInt(words[1]), new class_1297(words.length > 2 ? words[2] : null));
            case "status" -> NETWORK_HANDLER.method_11148(new class_2663(Integer.parseInt(words[1]), Byte.parseByte(words[2])));
            case "tag" -> {
                final class_10017 state = new class_10017();
                RENDERER.method_62354(Objects.requireNonNull(WORLD.entities.get(Integer.parseInt(words[1])), "no entity " + words[1]), state, 0);
                if (state.field_53337 == null) {
                    return words[1] + " has no name tag";
                }
                final StringBuilder tag = new StringBuilder(state.field_53337.string());
                state.field_53337.visit((part, style) -> {
                    if (style.color() != null) {
                        tag.append(String.format(" [%s: #%06X]", part, style.color()));
                    }
                });
                return tag.toString();
            }
            case "key" -> class_304.ALL.stream().filter(key -> key.translationKey.equals(words[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no key " + words[1])).press();
            case "click", "drag", "release" -> screen().mouse(words[0], Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "type" -> screen().type(line.substring(5));
            case "esc" -> screen().method_25419();
            case "shot" -> {
                final class_332 graphics = new class_332(client.width, client.height);
                screen().method_25394(graphics, 0, 0, 0);
                ImageIO.write(graphics.image, "png", new File(words[1]));
                return "saved " + words[1];
            }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: " + line);
                }
                DISPATCHER.execute(line.substring(1), client);
            }
        }
        return null;
    }

    private static class_437 screen() {
        return Objects.requireNonNull(client.field_1755, "no screen is open");
    }
}
