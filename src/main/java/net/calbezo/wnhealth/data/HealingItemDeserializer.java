/*
 * Turns one JSON object into a HealingItem. It looks up the id string in the Forge item registry
 * and rejects the result if it is null or equal to Items.f_41852_. It then reads the healing
 * object, whose keys are damage type names. Each key maps to an object with heals, healingTime and
 * usageTime integers, which become a HealData.
 */
package net.calbezo.wnhealth.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealData;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemDeserializer implements JsonDeserializer<HealingItem> {
    @Override
    public HealingItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.getAsJsonObject();

        //get item
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(obj.get("id").getAsString()));
        // Either a null lookup or a match with Items.f_41852_ rejects the file with
        // JsonParseException naming the id.
        if(item == null || item==Items.f_41852_) {
            throw new JsonParseException("Unknown item: " + obj.get("id").getAsString());
        }

        //get healing
        Map<DamageType, HealData> healing = new HashMap<>();
        JsonObject healObj = obj.getAsJsonObject("healing");

        for (Map.Entry<String, JsonElement> entry : healObj.entrySet()) {
            JsonObject healDataObj = entry.getValue().getAsJsonObject();
            // All three integer fields are required. A missing one throws on a null dereference.
            int heals = healDataObj.get("heals").getAsInt();
            int healingTime = healDataObj.get("healingTime").getAsInt();
            int usageTime = healDataObj.get("usageTime").getAsInt();

            // The map key is whatever DamageType.byName returns for the name. If two names give
            // the same key, the later entry replaces the earlier one.
            healing.put(DamageType.byName(entry.getKey()), new HealData(heals,healingTime,usageTime));
        }

        return new HealingItem(item, healing);
    }
}
