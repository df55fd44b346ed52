/*
 * Holds the overlay settings as public fields, stored as pretty-printed JSON in the Fabric config
 * directory through Gson, which uses the field names as keys. load reads the file or recreates it,
 * and each save overload writes it. I/O failures are printed to standard error instead of thrown.
 */
package com.example.cinescope;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class OldRecordingConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "old_recording.json";

    public int configVersion = 1;

    public float baseStrength = 1.3f;
    public float boostStrength = 2.6f;
    public float colorGradeStrength = 1.0f;
    public float sepiaStrength = 0.8f;
    public float vignetteStrength = 0.9f;
    public float grainStrength = 1.0f;
    public float scanlineStrength = 0.7f;
    public float scratchStrength = 0.6f;
    public float flickerStrength = 0.7f;
    public float trackingBarStrength = 0.6f;

    public boolean enableSepia = true;
    public boolean enableScanlines = true;
    public boolean enableTrackingBar = true;
    public boolean enableScratches = true;

    /**
     * Set true only by WarningScreen; while it is false, CineScopeClient keeps opening that screen
     * whenever field_1687 is null.
     */
    public boolean warningAccepted = false;

    /**
     * A missing file, an empty file that parses to null, malformed JSON or a read error all fall
     * back to defaults, and those defaults are written back to disk.
     */
    public static OldRecordingConfig load() {
        Path path = getPath();
        if (Files.exists(path)) {
            try {
                String json = Files.readString(path);
                // Keys missing from the file keep these initial values, so older files gain new
                // settings at their defaults, while a renamed field loses its stored value.
                OldRecordingConfig config = GSON.fromJson(json, OldRecordingConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonSyntaxException e) {
                System.err.println("[OldRecording] Failed to read config: " + e.getMessage());
            }
        }
        OldRecordingConfig config = new OldRecordingConfig();
        save(config, path);
        return config;
    }

    public static void save(OldRecordingConfig config) {
        save(config, getPath());
    }

    /**
     * Instance form of the static save; both write to getPath.
     */
    public void save() {
        save(this, getPath());
    }

    private static void save(OldRecordingConfig config, Path path) {
        try {
            // Creates the config directory if needed; if writing fails, the in-memory config stays
            // in use for the session.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("[OldRecording] Failed to write config: " + e.getMessage());
        }
    }

    public static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
