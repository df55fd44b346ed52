/*
 * Shows a dimmed full-screen warning with a title, wrapped body text and two buttons. OK reloads
 * the config from disk, sets warningAccepted, saves it, installs it in CineScopeClient and
 * switches to the screen that was open when the warning appeared. The other button calls
 * method_1490 on the client. CineScopeClient's tick handler keeps opening this screen while
 * field_1687 is null and acceptance is unrecorded.
 */
package com.example.cinescope;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WarningScreen extends class_437 {
    private static final class_2561 WARNING_TITLE = class_2561.method_43471("warning.old_recording.title");
    private static final class_2561 WARNING_BODY = class_2561.method_43471("warning.old_recording.body");
    private static final class_2561 OK_LABEL = class_2561.method_43471("warning.old_recording.ok");
    private static final class_2561 EXIT_LABEL = class_2561.method_43471("warning.old_recording.exit");

    /**
     * May be null, since CineScopeClient passes whatever screen was open; OK passes it on
     * unchanged.
     */
    private final class_437 parent;

    public WarningScreen(class_437 parent) {
        super(WARNING_TITLE);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 180;
        int buttonHeight = 20;
        // The buttons sit 28 pixels below the middle, each 180 wide and 6 pixels either side of
        // centre for a 12-pixel gap; the body starts 40 pixels above the middle, so long text can
        // reach the buttons.
        int y = this.field_22790 / 2 + 28;

        this.method_37063(class_4185.method_46430(OK_LABEL, button -> {
            // Loading fresh rather than editing the live object keeps every other saved value
            // exactly as it is on disk.
            OldRecordingConfig config = OldRecordingConfig.load();
            config.warningAccepted = true;
            config.save();
            CineScopeClient.setConfig(config);
            class_310 client = class_310.method_1551();
            if (client != null) {
                client.method_1507(parent);
            }
        }).method_46434(this.field_22789 / 2 - buttonWidth - 6, y, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(EXIT_LABEL, button -> {
            class_310 client = class_310.method_1551();
            if (client != null) {
                client.method_1490();
            } else {
                System.exit(0);
            }
        }).method_46434(this.field_22789 / 2 + 6, y, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The fill goes first, then the text, then super draws the buttons on top.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);

        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, WARNING_TITLE, centerX, this.field_22790 / 2 - 60, 0xFFFFFFFF);
        // The wrap width leaves a 30-pixel margin on each side.
        drawWrappedText(context, WARNING_BODY, centerX, this.field_22790 / 2 - 40, this.field_22789 - 60, 0xFFE0E0E0);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Splits the text through method_1728 at maxWidth and draws each piece centred, moving down by
     * field_2000 plus 2 pixels per line.
     */
    private void drawWrappedText(class_332 context, class_2561 text, int centerX, int startY, int maxWidth, int color) {
        for (var line : this.field_22793.method_1728(text, maxWidth)) {
            context.method_35719(this.field_22793, line, centerX, startY, color);
            startY += this.field_22793.field_2000 + 2;
        }
    }
}
