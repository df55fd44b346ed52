/*
 * Checks that a tick with the settings screen open swaps in the flashing-image warning, which
 * Escape does not close. A click at 500,278 stops the game. A click at 300,278 records acceptance
 * in the file and the client, and a few ticks later the settings screen returns.
 */
package com.example.cinescope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WarningTest {
    @Test
    void warningStaysUntilAcceptedThenBringsBackTheScreenBefore() {
        assertEquals("screen: Old Recording Settings\n", Game.run("config"));
        assertEquals("screen: Warning: flashing images\n", Game.run("tick", "key ESCAPE", "tick"));
        assertEquals("stopped\n", Game.run("click 500 278"));

        assertEquals("screen: Old Recording Settings\n", Game.run("click 300 278", "tick 3"));
        assertTrue(OldRecordingConfig.load().warningAccepted);
        assertTrue(CineScopeClient.getConfig().warningAccepted);
    }
}
