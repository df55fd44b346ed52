// Stand-in for Minecraft's screen: holds its buttons, draws them, and takes clicks and keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public final class_2561 title;
    protected int field_22789;
    protected int field_22790;
    protected final class_327 field_22793 = new class_327();
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        buttons.forEach(button -> button.render(context, field_22793));
    }

    protected void method_37063(class_4185 button) {
        buttons.add(button);
    }

    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    public void click(int x, int y) {
        for (class_4185 button : buttons) {
            if (button.contains(x, y)) {
                button.press();
                return;
            }
        }
    }

    /**
     * Escape clears the screen directly, where Minecraft calls the screen's close method, which
     * subclasses can override.
     */
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            class_310.method_1551().method_1507(null);
        }
    }
}
