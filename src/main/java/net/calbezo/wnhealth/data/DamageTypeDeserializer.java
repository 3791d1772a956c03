/*
 * Turns one JSON object into a DamageType. It reads a name, an optional isDefault flag, an icon
 * resource location, a single icon character, three bleeding thresholds as floats and a list of
 * damage ID strings. Every field except isDefault is required, and a missing one fails with a null
 * dereference.
 */
package net.calbezo.wnhealth.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;
import net.calbezo.wnhealth.system.damage.DamageType;

public class DamageTypeDeserializer implements JsonDeserializer<DamageType> {

    @Override
    public DamageType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.getAsJsonObject();

        //get name
        String name = obj.get("name").getAsString();
        boolean isDefault = false;
        // When isDefault is absent it stays false. An explicit JSON null is a JsonNull rather than
        // a Java null, so getAsBoolean throws in that case.
        if (obj.get("isDefault") != null) {
            isDefault = obj.get("isDefault").getAsBoolean();
        }

        //get icon
        String icon = obj.get("icon").getAsString();

        //get iconChar
        String iconCharStr = obj.get("iconChar").getAsString();
        // Only the first character is kept, so "ab" gives 'a'. An empty string throws
        // StringIndexOutOfBoundsException, which DamageTypeLoader catches.
        char iconChar = iconCharStr.charAt(0);

        //get bleeding threshold
        float bleedingThresholdMin = obj.get("bleedingThresholdMin").getAsFloat();
        float bleedingThresholdNormal = obj.get("bleedingThresholdNormal").getAsFloat();
        float bleedingThresholdCrit = obj.get("bleedingThresholdCrit").getAsFloat();

        //get damageIDs
        ArrayList<String> damageIDs = new ArrayList<>();
        JsonArray array = obj.getAsJsonArray("damageIDs");
        for (JsonElement element : array) {
            damageIDs.add(element.getAsString());
        }

        // The ResourceLocation is built from the icon string here, so an icon string that is not a
        // valid location fails at this point.
        return new DamageType(name, isDefault, new ResourceLocation(icon), iconChar, bleedingThresholdMin, bleedingThresholdNormal, bleedingThresholdCrit, damageIDs);

    }
}
