// Stand-in for Fabric Loader: the game's config folder, and the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public final JsonObject mod = readJson("/fabric.mod.json");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a fixed relative path, where Fabric Loader gives the config folder under the game
     * directory.
     */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /**
     * Reads only this one fabric.mod.json, where Fabric Loader gathers entrypoints from every
     * loaded mod.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement className : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(className.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className, e);
            }
        }
        return entrypoints;
    }

    public static JsonObject readJson(String resource) {
        try (Reader reader = new InputStreamReader(FabricLoader.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
