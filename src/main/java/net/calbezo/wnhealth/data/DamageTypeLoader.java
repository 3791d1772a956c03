/*
 * Reload listener for the damage_types data folder. It parses each file with
 * DamageTypeDeserializer and rebuilds the shared DamageType.list from scratch on every reload. A
 * file that throws while parsing is logged and skipped, and the other files still load.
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
import net.calbezo.wnhealth.system.damage.DamageType;

public class DamageTypeLoader extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DamageType.class, new DamageTypeDeserializer())
            .create();

    public DamageTypeLoader() {
        super(GSON, "damage_types");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first keeps types from the previous reload from piling up in the list.
        DamageType.list.clear();

        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            // A parse error skips only this file.
            DamageType damageType;
            try {
                damageType = GSON.fromJson(entry.getValue(), DamageType.class);
            } catch (RuntimeException e) {
                // The log line carries the file's resource location and the exception message,
                // enough to find the bad file without a stack trace.
                WnHealth.LOGGER.error("Skipping damage type {}: {}", entry.getKey(), e.getMessage());
                continue;
            }
            DamageType.list.add(damageType);
        }
    }
}
