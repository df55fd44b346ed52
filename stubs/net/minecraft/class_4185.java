// Stand-in for Minecraft's button; the same object serves as its builder.
package net.minecraft;

public class class_4185 {
    private final class_2561 label;
    private final Press onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 label, Press onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 label, Press onPress) {
        return new class_4185(label, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    void render(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF808080);
        context.method_27534(textRenderer, label, x + width / 2, y + (height - textRenderer.field_2000) / 2, 0xFFFFFFFF);
    }

    boolean contains(int pointX, int pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    /**
     * Runs the action without the click sound that Minecraft's button plays when pressed.
     */
    void press() {
        onPress.onPress(this);
    }

    public interface Press {
        void onPress(class_4185 button);
    }
}
