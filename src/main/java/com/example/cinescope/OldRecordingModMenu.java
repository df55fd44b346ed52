/*
 * Hands Mod Menu a settings-screen factory that builds the screen through
 * OldRecordingClothConfig.build, passing the given parent.
 */
package com.example.cinescope;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class OldRecordingModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return OldRecordingClothConfig::build;
    }
}
