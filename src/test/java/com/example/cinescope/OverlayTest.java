package com.example.cinescope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/**
 * In a world at midnight (time of day 18000) with the default strength 1.3, the tint is the cool
 * 80, 110, 200 at alpha 0.08 * 1.3.
 */
class OverlayTest {
    /**
     * The fill covers the whole 854x480 window. In #1B506EC8 the alpha byte 1B is 27, from 0.08 *
     * 1.3 * 255 = 26.5 rounded, and 50, 6E, C8 are 80, 110, 200.
     */
    private static final String MIDNIGHT_TINT = "fill 0 0 854 480 #1B506EC8";

    /**
     * Index 1 skips the "screen: none" line that join prints first, so callers must join in the
     * same run.
     */
    private static String firstDrawn(String printed) {
        return printed.split("\n")[1];
    }

    @Test
    void hudOverlayIsTintedByTimeOfDayAndHiddenWithTheHud() {
        String frame = Game.run("join 18000", "render");
        assertEquals(MIDNIGHT_TINT, firstDrawn(frame));
        assertTrue(frame.contains("texture old_recording:vignette 0 0 854 480 uv 0.0 0.0 size 854x480 "));
        // With the HUD hidden, the frame prints nothing, so the tint and the vignette both go with
        // the HUD. The next call shows the HUD again for later tests.
        assertEquals("hud hidden\n", Game.run("hud", "render"));
        assertEquals("hud shown\n", Game.run("hud"));
    }

    @Test
    void dawnFadesInBeforeTimeOfDayZero() {
        // Times 0 and 23999 are one tick apart across the day's wrap, so the tint just before zero
        // must already equal the tint at zero.
        assertEquals(firstDrawn(Game.run("join 0", "render")), firstDrawn(Game.run("join 23999", "render")));
    }

    @Test
    void toggleKeyTurnsTheOverlayOffAndOn() {
        Game.run("join 18000");
        // Once the effect is off, render prints nothing, so no tint is drawn. A second O press
        // brings the midnight tint back.
        assertEquals("message: Old film effect off\n", Game.run("key O", "tick", "render"));
        String printed = Game.run("key O", "tick", "render");
        assertTrue(printed.startsWith("message: Old film effect on\n" + MIDNIGHT_TINT + "\n"));
    }

    @Test
    void boostKeyStrengthensTheOverlay() {
        String printed = Game.run("join 18000", "key P", "tick", "render", "key P", "tick");
        // Boost changes only the alpha byte, from 1B to 35, and keeps the colour. The trailing
        // message shows that a second P press turns boost off.
        assertTrue(printed.startsWith("screen: none\nmessage: Old film boost on\nfill 0 0 854 480 #35506EC8\n"));
        assertTrue(printed.endsWith("message: Old film boost off\n"));
    }

    @Test
    void overlayIsDrawnOnceOverScreensButNotOverTheWarning() {
        // Resizing re-inits the open settings screen. The tint must come after the Cancel label
        // and appear only once, so the HUD pass leaves it out while a screen is open, and a
        // re-init adds no second drawing.
        String printed = Game.run("join 18000", "config", "size 854 480", "render");
        int tint = printed.indexOf(MIDNIGHT_TINT);
        assertTrue(tint > printed.indexOf("text \"Cancel\""));
        assertEquals(tint, printed.lastIndexOf(MIDNIGHT_TINT));

        // The warning screen must stay untinted. Joining again afterwards closes it, so later
        // tests start without a screen.
        class_310.method_1551().method_1507(new WarningScreen(null));
        assertFalse(Game.run("render").contains(MIDNIGHT_TINT));
        Game.run("join 18000");
    }
}
