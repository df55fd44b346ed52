// Stand-in for Minecraft's math helpers.
package net.minecraft;

public class class_3532 {
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /**
     * Uses the exact sine, where Minecraft's version reads a lookup table.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }
}
