// Stand-in for Cloth Config's settings screen: lists the entries; Save checks ranges and saves, Cancel does not.
package me.shedaniel.clothconfig2.api;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final Runnable savingRunnable;
    private final Collection<ConfigCategory> categories;
    private String error;

    ConfigScreen(class_2561 title, class_437 parent, Runnable savingRunnable, Collection<ConfigCategory> categories) {
        super(title);
        this.parent = parent;
        this.savingRunnable = savingRunnable;
        this.categories = categories;
    }

    @Override
    protected void method_25426() {
        int y = field_22790 - 28;
        method_37063(class_4185.method_46430(class_2561.method_43471("Save"), button -> save())
            .method_46434(field_22789 / 2 - 154, y, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("Cancel"), button -> class_310.method_1551().method_1507(parent))
            .method_46434(field_22789 / 2 + 4, y, 150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int centerX = field_22789 / 2;
        int y = 10;
        context.method_27534(field_22793, title, centerX, y, 0xFFFFFFFF);
        for (ConfigCategory category : categories) {
            context.method_27534(field_22793, category.name, centerX, y += 14, 0xFFFFFFFF);
            for (Entry<?> entry : category.entries) {
                context.method_35719(field_22793, entry.name + ": " + entry.value, centerX, y += 12, 0xFFE0E0E0);
            }
        }
        if (error != null) {
            context.method_35719(field_22793, error, centerX, y + 14, 0xFFFF5555);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // The name is the last part of the entry's option key, as in grain_strength.
    public void set(String name, String text) {
        entries().stream().filter(entry -> entry.name.key().endsWith("." + name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no entry " + name)).type(text);
    }

    private List<Entry<?>> entries() {
        return categories.stream().<Entry<?>>flatMap(category -> category.entries.stream()).toList();
    }

    /**
     * Ranges are checked only when Save is pressed, and only the first failing entry's message is
     * shown. Cloth Config instead flags a bad field as it is typed.
     */
    private void save() {
        for (Entry<?> entry : entries()) {
            if (!entry.inRange()) {
                error = entry.name + " must lie in " + entry.min + ".." + entry.max;
                return;
            }
        }
        entries().forEach(Entry::save);
        savingRunnable.run();
        class_310.method_1551().method_1507(parent);
    }
}
