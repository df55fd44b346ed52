/*
 * Drives the settings screen with typed values and with clicks at the button positions given in
 * the class comment. Save must update the file, the client's config and the next frame. Cancel, or
 * Save with a value out of range, must leave the file text and the client's config object
 * untouched.
 */
package com.example.cinescope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The settings screen's Save button is at 273..423 x 452..472, Cancel at 431..581 x 452..472.
 */
class SettingsTest {
    @Test
    void savedSettingsReachFileClientAndNextFrame() {
        // The point 300,460 falls inside Save, so the render that follows shows the saved
        // settings.
        String printed = Game.run("join 6000", "config", "set grain_strength 2", "set enable_sepia false", "click 300 460", "render");
        assertTrue(printed.contains("texture old_recording:grain 0 1 854 481 uv 0.0 0.0 size 256x256 alpha 0.156\n"));
        assertFalse(printed.contains("D2B48C"));
        OldRecordingConfig file = OldRecordingConfig.load();
        assertEquals(2.0f, file.grainStrength);
        assertFalse(file.enableSepia);
        assertEquals(2.0f, CineScopeClient.getConfig().grainStrength);
        assertFalse(CineScopeClient.getConfig().enableSepia);
    }

    @Test
    void cancelAndValuesOutOfRangeSaveNothing() throws IOException {
        Game.run("join 6000");
        Path path = OldRecordingConfig.getPath();
        String file = Files.readString(path);
        OldRecordingConfig active = CineScopeClient.getConfig();

        // The point 500,460 falls inside Cancel, which closes the screen without saving the
        // changed vignette strength.
        assertEquals("screen: Old Recording Settings\nscreen: none\n", Game.run("config", "set vignette_strength 1.5", "click 500 460"));
        // Grain 5 is over its limit of 2.0, so Save stops with a message and the screen stays
        // open. The valid scratch value is not saved either.
        String printed = Game.run("config", "set scratch_strength 0.5", "set grain_strength 5", "click 300 460", "render");
        assertTrue(printed.contains("text \"Grain strength must lie in 0.0..2.0\""));
        assertFalse(printed.contains("screen: none"));
        assertEquals(file, Files.readString(path));
        assertSame(active, CineScopeClient.getConfig());
    }
}
