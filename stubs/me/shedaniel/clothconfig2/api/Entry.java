// Stand-in for Cloth Config's field builders and the entries they build; one class serves floats and toggles.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class Entry<T> {
    final class_2561 name;
    T value;
    Float min;
    Float max;
    private Consumer<T> saveConsumer = value -> { };

    Entry(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Ignores the default, unlike Cloth Config, which keeps it for the entry's reset button.
     */
    public Entry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public Entry<T> setMin(float min) {
        this.min = min;
        return this;
    }

    public Entry<T> setMax(float max) {
        this.max = max;
        return this;
    }

    public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public Entry<T> build() {
        return this;
    }

    @SuppressWarnings("unchecked")
    void type(String text) {
        value = (T) (value instanceof Float ? Float.valueOf(text) : Boolean.valueOf(text));
    }

    boolean inRange() {
        return (min == null || (Float) value >= min) && (max == null || (Float) value <= max);
    }

    void save() {
        saveConsumer.accept(value);
    }
}
