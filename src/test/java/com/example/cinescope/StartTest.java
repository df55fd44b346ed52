/*
 * Checks what a start leaves behind and how load treats the config file. With no file, the default
 * config is written and O then P are registered. Fields the file lacks keep their defaults, and an
 * empty or unparsable file loads as defaults and is rewritten with them.
 */
package com.example.cinescope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {
    /**
     * A fresh config printed as pretty Gson JSON is the exact text the default file must hold.
     */
    private static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(new OldRecordingConfig());

    @Test
    void startWritesDefaultConfigAndRegistersKeys() throws IOException {
        // Running no commands only ensures that Game's one-time start has happened.
        Game.run();
        assertEquals(DEFAULTS, Files.readString(OldRecordingConfig.getPath()));
        assertEquals(List.of(GLFW.GLFW_KEY_O, GLFW.GLFW_KEY_P), class_310.method_1551().keys.stream().map(key -> key.code).toList());
    }

    @Test
    void configFileKeepsDefaultsForWhatItLacks() throws IOException {
        Game.run();
        Path path = OldRecordingConfig.getPath();
        Files.writeString(path, "{\"grainStrength\": 2.0, \"enableSepia\": false}");
        OldRecordingConfig config = OldRecordingConfig.load();
        assertEquals(2.0f, config.grainStrength);
        assertFalse(config.enableSepia);
        assertEquals(1.3f, config.baseStrength);
        assertTrue(config.enableScanlines);

        Files.writeString(path, "");
        assertEquals(1.3f, OldRecordingConfig.load().baseStrength);
        assertEquals(DEFAULTS, Files.readString(path));

        // Unclosed JSON is dropped whole, so grainStrength loads as the default 1.0 even though
        // the file names it as 2.0.
        Files.writeString(path, "{\"grainStrength\": 2.0");
        assertEquals(1.0f, OldRecordingConfig.load().grainStrength);
        assertEquals(DEFAULTS, Files.readString(path));
    }
}
