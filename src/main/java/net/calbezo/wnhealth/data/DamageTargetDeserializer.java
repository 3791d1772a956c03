/*
 * Turns one JSON object into a DamageTarget. It reads a damageForm string, a parts object that
 * maps body part names to integers, a damageIDs string array and an optional lethality object,
 * then passes all four to the DamageTarget constructor. A missing damageForm, parts or damageIDs
 * field leads to a null dereference. A bad form or part name raises JsonParseException.
 * DamageTargetLoader catches both as RuntimeException.
 */
package net.calbezo.wnhealth.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.Difficulty;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageTarget;
import net.calbezo.wnhealth.system.damage.util.DamageForm;
import net.calbezo.wnhealth.system.damage.util.Lethality;

public class DamageTargetDeserializer implements JsonDeserializer<DamageTarget> {
    @Override
    public DamageTarget deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.getAsJsonObject();

        //get damageForm
        final String formStr = obj.get("damageForm").getAsString();
        final DamageForm form;
        // Any exception from fromString, an unknown name included, is rethrown as
        // JsonParseException carrying the raw string.
        try {
            form = DamageForm.fromString(formStr);
        } catch (Exception e) {
            throw new JsonParseException("Invalid damageForm: " + formStr);
        }

        //get parts
        final Map<BodyPart, Integer> parts = new HashMap<>();
        JsonObject partsObj = obj.getAsJsonObject("parts");
        for (Map.Entry<String, JsonElement> entry : partsObj.entrySet()) {
            String partStr = entry.getKey();
            final BodyPart part;
            try {
                // Part keys are upper-cased and then trimmed, so "leg_left " becomes LEG_LEFT.
                // Upper-casing uses the default locale.
                part = BodyPart.valueOf(partStr.toUpperCase().trim());
            } catch (Exception e) {
                throw new JsonParseException("Invalid bodyPart: " + partStr);
            }
            int value = entry.getValue().getAsInt();

            // If two keys normalise to the same part, such as "torso" and "TORSO", the one met
            // later in iteration overwrites the earlier value.
            parts.put(part, value);
        }

        //get damageIDs
        final Set<String> damageIDs = new HashSet<>();
        JsonArray idsArray = obj.getAsJsonArray("damageIDs");
        // Repeated IDs collapse into one entry in the set.
        for (JsonElement el : idsArray) {
            damageIDs.add(el.getAsString());
        }

        //get lethality
        Lethality lethality;
        // A lethality value that is not an object, such as a number, is treated like a missing
        // one. Inside the object, minDamage defaults to 0 and minDifficulty defaults to
        // "peaceful".
        if (obj.has("lethality") && obj.get("lethality").isJsonObject()) {
            JsonObject lethObj = obj.getAsJsonObject("lethality");
            int minDamage = lethObj.has("minDamage") ? lethObj.get("minDamage").getAsInt() : 0;

            String strMinDifficulty = lethObj.has("minDifficulty") ? lethObj.get("minDifficulty").getAsString() : "peaceful";
            Difficulty minDifficulty = Difficulty.m_19031_(strMinDifficulty);

            lethality = new Lethality(minDifficulty, minDamage);
        } else {
            lethality = new Lethality(Difficulty.PEACEFUL, 0);
        }

        return new DamageTarget(form, parts, damageIDs, lethality);

    }
}
