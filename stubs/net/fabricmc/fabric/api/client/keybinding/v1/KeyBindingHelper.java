// Stand-in for Fabric API's key binding registry: adds a binding to the game's keys.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        // Unlike Fabric API, this stub has no check for duplicate bindings.
        class_310.method_1551().keys.add(binding);
        return binding;
    }
}
