/*
 * Keeps one limb object for each body part in a map keyed by BodyPart, and passes saving and
 * loading through to every limb with the same tag. init fills the map with six default limbs.
 * setLimb stores a limb under its own bodyPart field. loadNBTData calls init first, so any limb
 * set earlier is replaced by a fresh default before each limb reads its saved values.
 */
package net.calbezo.wnhealth.capabilities.caps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Head;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Torso;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class Body {

    private Map<BodyPart, LimbObject> bodyParts = new HashMap<>();

    public void init() {
        // putAll overwrites existing entries, so calling init again resets every default part to a
        // new limb object.
        bodyParts.putAll(Map.of(
                BodyPart.HEAD, new Head(),
                BodyPart.TORSO, new Torso(),
                BodyPart.ARM_LEFT, new ArmLeft(),
                BodyPart.ARM_RIGHT, new ArmRight(),
                BodyPart.LEG_LEFT, new LegLeft(),
                BodyPart.LEG_RIGHT, new LegRight()
        ));
    }

    public void setLimb(LimbObject limb) {
        bodyParts.put(limb.bodyPart, limb);
    }

    public LimbObject getLimb(BodyPart bodyPart) {
        return bodyParts.get(bodyPart);
    }

    /**
     * Returns null both when no limb is stored for the part and when the stored limb is not an
     * instance of clazz.
     */
    public <T extends LimbObject> T getLimb(BodyPart part, Class<T> clazz) {
        LimbObject limb = bodyParts.get(part);
        if (clazz.isInstance(limb)) {
            return clazz.cast(limb);
        }
        return null;
    }

    public Collection<LimbObject> getLimbs() {
        // This is the map's live values view, so limbs changed through it change in the body
        // itself.
        return bodyParts.values();
    }

    public void saveNBTData(CompoundTag nbt) {
        for (LimbObject limbObject : bodyParts.values()) {
            limbObject.saveNBTData(nbt);
        }
    }

    public void loadNBTData(CompoundTag nbt) {
        this.init();
        for (LimbObject limbObject : bodyParts.values()) {
            limbObject.loadNBTData(nbt);
        }
    }
}
