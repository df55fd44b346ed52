// Stand-in for Minecraft's draw context: draws nothing and records each call as one readable line.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25290(class_2960 id, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        lines.add(String.format("texture %s %d %d %d %d uv %.1f %.1f size %dx%d alpha %.3f",
            id, x, y, x + width, y + height, u, v, textureWidth, textureHeight, RenderSystem.shaderColor[3]));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_35719(textRenderer, text.toString(), centerX, y, color);
    }

    /**
     * Records only the text and its left edge. The colour is ignored, unlike Minecraft, which
     * draws the text in that colour.
     */
    public void method_35719(class_327 textRenderer, String text, int centerX, int y, int color) {
        lines.add(String.format("text \"%s\" %d %d", text, centerX - textRenderer.width(text) / 2, y));
    }
}
