// Stand-in for Minecraft's SimpleJsonResourceReloadListener (not the game's code): hands over every JSON of its folder.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        resourceManager.listResources(directory, ".json").forEach((id, text) -> {
            try {
                jsons.put(id, gson.fromJson(text, JsonElement.class));
            } catch (JsonParseException e) {
                throw new JsonParseException("Couldn't parse data file " + id + " from " + directory + ": " + e.getMessage(), e);
            }
        });
        apply(jsons, resourceManager, ProfilerFiller.EMPTY);
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler);
}
