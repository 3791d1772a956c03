/*
 * Reload listener for the healing_items data folder. It converts each file with
 * HealingItemDeserializer and refills the shared HealingItem.list, clearing the list before each
 * load. A file with an unknown item id or a bad field is logged and skipped, so the other files
 * still load.
 */
package net.calbezo.wnhealth.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemLoader extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(HealingItem.class, new HealingItemDeserializer()).create();

    public HealingItemLoader() {
        super(GSON, "healing_items");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {

        // Without this clear, each reload would append another copy of every healing item.
        HealingItem.list.clear();

        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {

            // A bad item id or field skips only this file.
            HealingItem item;
            try {
                item = GSON.fromJson(entry.getValue(), HealingItem.class);
            } catch (RuntimeException e) {
                WnHealth.LOGGER.error("Skipping healing item {}: {}", entry.getKey(), e.getMessage());
                continue;
            }

            HealingItem.list.add(item);
        }
    }
}
