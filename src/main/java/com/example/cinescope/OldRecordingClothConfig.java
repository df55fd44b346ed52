/*
 * Builds the Cloth Config screen for the overlay settings. It loads a fresh copy of the config,
 * adds one entry per setting to a single category, and points each entry's save consumer at that
 * copy. The saving runnable then writes the copy to disk and installs it in CineScopeClient, so
 * the next frame uses it. configVersion and warningAccepted get no entry, so they pass through a
 * save with whatever value was loaded.
 */
package com.example.cinescope;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class OldRecordingClothConfig {
    /**
     * The private constructor leaves the static build as the only entry point.
     */
    private OldRecordingClothConfig() {
    }

    public static class_437 build(class_437 parent) {
        // Editing a loaded copy leaves the live config untouched until the saving runnable
        // replaces it.
        OldRecordingConfig config = OldRecordingConfig.load();
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("title.old_recording.config"));

        // Persists the object the save consumers write into, then makes it the live config.
        builder.setSavingRunnable(() -> {
            config.save();
            CineScopeClient.setConfig(config);
        });

        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43471("category.old_recording.effects"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The defaults here repeat the field initialisers in OldRecordingConfig, so change both
        // together; the 0..3 range matches the strength clamp in renderOverlay.
        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.base_strength"), config.baseStrength)
            .setDefaultValue(1.3f)
            .setMin(0.0f)
            .setMax(3.0f)
            .setSaveConsumer(value -> config.baseStrength = value)
            .build());

        // A hand-edited file can still hold values above 3, but renderOverlay clamps strength to 3
        // anyway.
        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.boost_strength"), config.boostStrength)
            .setDefaultValue(2.6f)
            .setMin(0.0f)
            .setMax(3.0f)
            .setSaveConsumer(value -> config.boostStrength = value)
            .build());

        // The per-layer factors from here on all use the range 0..2.
        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.color_grade_strength"), config.colorGradeStrength)
            .setDefaultValue(1.0f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.colorGradeStrength = value)
            .build());

        // The sepia layer needs this toggle on and sepiaStrength above 0; scanlines, tracking bar
        // and scratches follow the same pairing of toggle and strength.
        category.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.old_recording.enable_sepia"), config.enableSepia)
            .setDefaultValue(true)
            .setSaveConsumer(value -> config.enableSepia = value)
            .build());

        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.sepia_strength"), config.sepiaStrength)
            .setDefaultValue(0.8f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.sepiaStrength = value)
            .build());

        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.vignette_strength"), config.vignetteStrength)
            .setDefaultValue(0.9f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.vignetteStrength = value)
            .build());

        // Grain has no toggle: at 0 its alpha is 0 and drawTexturedOverlay skips it, and the
        // vignette works the same way.
        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.grain_strength"), config.grainStrength)
            .setDefaultValue(1.0f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.grainStrength = value)
            .build());

        category.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.old_recording.enable_scanlines"), config.enableScanlines)
            .setDefaultValue(true)
            .setSaveConsumer(value -> config.enableScanlines = value)
            .build());

        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.scanline_strength"), config.scanlineStrength)
            .setDefaultValue(0.7f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.scanlineStrength = value)
            .build());

        category.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.old_recording.enable_tracking_bar"), config.enableTrackingBar)
            .setDefaultValue(true)
            .setSaveConsumer(value -> config.enableTrackingBar = value)
            .build());

        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.tracking_bar_strength"), config.trackingBarStrength)
            .setDefaultValue(0.6f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.trackingBarStrength = value)
            .build());

        category.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.old_recording.enable_scratches"), config.enableScratches)
            .setDefaultValue(true)
            .setSaveConsumer(value -> config.enableScratches = value)
            .build());

        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.scratch_strength"), config.scratchStrength)
            .setDefaultValue(0.6f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.scratchStrength = value)
            .build());

        // At 0, flicker drops out of the sepia, darkening and scratch alphas, but darkenings still
        // happen.
        category.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.old_recording.flicker_strength"), config.flickerStrength)
            .setDefaultValue(0.7f)
            .setMin(0.0f)
            .setMax(2.0f)
            .setSaveConsumer(value -> config.flickerStrength = value)
            .build());

        // Returns the screen for the caller to open; nothing is written unless the saving runnable
        // runs.
        return builder.build();
    }
}
