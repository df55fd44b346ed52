// Stand-in for Minecraft's client: the world, the open screen, the HUD and the window; it draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final Options field_1690 = new Options();
    public class_437 field_1755;
    public World field_1687;
    public Object field_1724;
    public final Hud field_1705 = new Hud();
    public final List<class_304> keys = new ArrayList<>();
    public boolean running = true;
    private final class_1060 textureManager = new class_1060();
    private final Window window = new Window();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Swaps the screen and prints its title. Minecraft also closes the old screen, and with no
     * world it opens the title screen instead of none.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.title));
        if (screen != null) {
            initScreen();
        }
    }

    // A screen gets new after-render listeners each time it is initialised.
    public void initScreen() {
        ScreenEvents.afterRender(field_1755).listeners.clear();
        field_1755.init(window.width, window.height);
        ScreenEvents.AFTER_INIT.listeners.forEach(listener -> listener.afterInit(this, field_1755, window.width, window.height));
    }

    /**
     * Only clears the flag that Main's input loop reads, where Minecraft schedules a full
     * shutdown.
     */
    public void method_1490() {
        running = false;
        System.out.println("stopped");
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public Window method_22683() {
        return window;
    }

    public static class Options {
        public boolean field_1842;
    }

    public static class World {
        public long time;
        public long timeOfDay;

        public World(long timeOfDay) {
            this.timeOfDay = timeOfDay;
        }

        public long method_8532() {
            return timeOfDay;
        }

        public long method_8510() {
            return time;
        }
    }

    public static class Hud {
        public void method_1758(class_2561 message, boolean tinted) {
            System.out.println("message: " + message);
        }
    }

    public static class Window {
        public int width = 854;
        public int height = 480;

        public int method_4486() {
            return width;
        }

        public int method_4502() {
            return height;
        }
    }
}
