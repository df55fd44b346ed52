// Stand-in game: loads the mod from fabric.mod.json, then takes typed commands, one a line; it draws nothing.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

public final class Main {
    /**
     * Reads one typed command per line until input ends or the client stops, where Minecraft's
     * Main parses launch options and opens a window.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (class_310.method_1551().running && (line = input.readLine()) != null) {
            try {
                command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Loads the mod's en_us lang file into class_2561.LANG before running the client entrypoints,
     * so any text they build already shows translated.
     */
    public static void start() {
        FabricLoader loader = FabricLoader.getInstance();
        String modId = loader.mod.get("id").getAsString();
        FabricLoader.readJson("/assets/" + modId + "/lang/en_us.json").entrySet()
            .forEach(entry -> class_2561.LANG.put(entry.getKey(), entry.getValue().getAsString()));
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static void command(String line) {
        class_310 client = class_310.method_1551();
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    if (client.field_1687 != null) {
                        client.field_1687.time++;
                        client.field_1687.timeOfDay++;
                    }
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                }
            }
            case "join" -> {
                client.field_1687 = new class_310.World(Long.parseLong(words[1]));
                client.field_1724 = new Object();
                client.method_1507(null);
            }
            case "leave" -> {
                client.field_1687 = null;
                client.field_1724 = null;
            }
            // Draws the HUD only while in a world, then the open screen, then that screen's
            // after-render listeners, and prints the recorded lines in that order.
            case "render" -> {
                class_332 context = new class_332();
                if (client.field_1687 != null) {
                    HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(context, 0.0f));
                }
                if (client.field_1755 != null) {
                    client.field_1755.method_25394(context, 0, 0, 0.0f);
                    ScreenEvents.afterRender(client.field_1755).listeners
                        .forEach(listener -> listener.afterRender(client.field_1755, context, 0, 0, 0.0f));
                }
                context.lines.forEach(System.out::println);
            }
            // While a screen is open, a key goes only to that screen, so bindings count presses
            // only with no screen up.
            case "key" -> {
                // GLFW's codes for letters and digits are their ASCII codes.
                int key = words[1].equals("ESCAPE") ? GLFW.GLFW_KEY_ESCAPE : words[1].charAt(0);
                if (client.field_1755 != null) {
                    client.field_1755.keyPressed(key);
                } else {
                    client.keys.stream().filter(binding -> binding.code == key).forEach(class_304::press);
                }
            }
            case "click" -> {
                if (client.field_1755 != null) {
                    client.field_1755.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                }
            }
            case "hud" -> {
                client.field_1690.field_1842 = !client.field_1690.field_1842;
                System.out.println(client.field_1690.field_1842 ? "hud hidden" : "hud shown");
            }
            case "size" -> {
                client.method_22683().width = Integer.parseInt(words[1]);
                client.method_22683().height = Integer.parseInt(words[2]);
                if (client.field_1755 != null) {
                    client.initScreen();
                }
            }
            case "config" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)
                .forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(client.field_1755)));
            case "set" -> ((ConfigScreen) client.field_1755).set(words[1], words[2]);
            default -> System.out.println("unknown command: " + line);
        }
    }
}
