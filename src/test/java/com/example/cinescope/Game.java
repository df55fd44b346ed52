package com.example.cinescope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game once per test JVM, without a config file, and runs typed commands,
 * returning what they print.
 */
final class Game {
    static {
        // This runs once per JVM, before Main.start, so the game starts without a config file and
        // writes the defaults.
        try {
            Files.deleteIfExists(OldRecordingConfig.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Main.start();
    }

    private Game() {
    }

    static String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only while these commands run, and finally restores the console even
        // when a command throws.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) {
                Main.command(command);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }
}
