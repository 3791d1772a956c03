/*
 * Left-arm limb: an ArmObject bound to BodyPart.ARM_LEFT and HumanoidArm.LEFT, with a fixed
 * multiplier supplier of 5.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.arm;

import net.minecraft.world.entity.HumanoidArm;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class ArmLeft extends ArmObject {
    public ArmLeft() {
        super(BodyPart.ARM_LEFT.maxHealth, () -> 5, "ArmLeft", BodyPart.ARM_LEFT, HumanoidArm.LEFT);
    }
}
