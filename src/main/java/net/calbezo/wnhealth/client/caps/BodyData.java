/*
 * Client-side static registry of limb objects and per-part display data, keyed by BodyPart. The
 * instances map is filled when the class loads and is not changed by any method here. bodyParts
 * starts empty and is filled by init, after which setLimb can replace entries. Until init runs,
 * getLimb returns null and getLimbs is empty.
 */
package net.calbezo.wnhealth.client.caps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Head;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Torso;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.HeadData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.TorsoData;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class BodyData {
    /**
     * A HashMap rather than a Map.of result, so init and setLimb can write to it.
     */
    private static Map<BodyPart, LimbObject> bodyParts = new HashMap<>();
    /**
     * Map.of throws NullPointerException on a null value, so every data singleton must exist when
     * this class loads.
     */
    private static Map<BodyPart, BodyPartData> instances = new HashMap<>(Map.of(
            BodyPart.HEAD, HeadData.getInstance(),
            BodyPart.TORSO, TorsoData.getInstance(),
            BodyPart.ARM_LEFT, ArmLeftData.getInstance(),
            BodyPart.ARM_RIGHT, ArmRightData.getInstance(),
            BodyPart.LEG_LEFT, LegLeftData.getInstance(),
            BodyPart.LEG_RIGHT, LegRightData.getInstance()
    ));

    public static void init() {
        // putAll overwrites existing keys, so calling init again replaces all six limbs, including
        // ones stored by setLimb, with new objects.
        bodyParts.putAll(Map.of(
                BodyPart.HEAD, new Head(),
                BodyPart.TORSO, new Torso(),
                BodyPart.ARM_LEFT, new ArmLeft(),
                BodyPart.ARM_RIGHT, new ArmRight(),

                BodyPart.LEG_LEFT, new LegLeft(),
                BodyPart.LEG_RIGHT, new LegRight()
        ));
    }

    public static void setLimb(LimbObject limb) {
        // Keyed by the limb's own bodyPart field, so a limb replaces whichever entry has the same
        // part.
        bodyParts.put(limb.bodyPart, limb);
    }

    public static LimbObject getLimb(BodyPart bodyPart) {
        return bodyParts.get(bodyPart);
    }

    public static BodyPartData getInstance(BodyPart part) {
        return instances.get(part);
    }

    public static <T extends LimbObject> T getLimb(BodyPart part, Class<T> clazz) {
        LimbObject limb = bodyParts.get(part);
        // isInstance is false for null, so a missing part and a limb of another class both return
        // null; e.g. asking for ARM_LEFT as LegObject gives null.
        if (clazz.isInstance(limb)) {
            return clazz.cast(limb);
        }
        return null;
    }


    public static Collection<LimbObject> getLimbs() {
        // This is a live view of the map's values, so later init or setLimb calls show up in it.
        return bodyParts.values();
    }
}
