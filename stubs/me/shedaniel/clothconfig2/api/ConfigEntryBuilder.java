// Stand-in for Cloth Config's entry builder: float fields and boolean toggles.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public Entry<Float> startFloatField(class_2561 name, float value) {
        return new Entry<>(name, value);
    }

    public Entry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new Entry<>(name, value);
    }
}
