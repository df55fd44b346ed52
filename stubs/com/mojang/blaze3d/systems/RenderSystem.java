// Stand-in for Minecraft's render system: draws nothing and keeps the shader colour.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public final class RenderSystem {
    public static float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Does nothing here, unlike Minecraft's version, which turns on GL blending.
     */
    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<Object> shader) {
    }

    public static void setShaderTexture(int unit, class_2960 id) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }
}
