// Stand-in for Minecraft's text renderer: every glyph is 6 pixels wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int width(String text) {
        return text.length() * 6;
    }

    /**
     * Breaks lines only at spaces, where Minecraft also splits overlong words.
     */
    public List<String> method_1728(class_2561 text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.toString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                lines.add(line);
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        lines.add(line);
        return lines;
    }
}
