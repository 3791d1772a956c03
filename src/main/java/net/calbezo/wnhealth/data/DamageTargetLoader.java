/*
 * Reload listener that reads every JSON file under the damage_targets data folder. It converts
 * each file with DamageTargetDeserializer and refills the shared DamageTarget.list. The list is
 * cleared at the start of each apply, so it holds only the targets from the latest load. A file
 * that fails to parse is logged and left out, and the remaining files still load.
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
import net.calbezo.wnhealth.system.damage.DamageTarget;

public class DamageTargetLoader extends SimpleJsonResourceReloadListener {
    /**
     * The registered adapter is what makes fromJson below use DamageTargetDeserializer.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(DamageTarget.class, new DamageTargetDeserializer()).create();

    public DamageTargetLoader() {
        super(GSON, "damage_targets");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Without this clear, every reload would append another copy of each target.
        DamageTarget.list.clear();
        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            // A parse error here skips only this file.
            DamageTarget damageTarget;
            try {
                damageTarget = GSON.fromJson(entry.getValue(), DamageTarget.class);
            } catch (RuntimeException e) {
                WnHealth.LOGGER.error("Skipping damage target {}: {}", entry.getKey(), e.getMessage());
                continue;
            }
            DamageTarget.list.add(damageTarget);
        }
    }
}
