package net.calbezo.wnhealth.capabilities.caps.limbs.arm;

import net.minecraft.world.entity.HumanoidArm;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class ArmRight extends ArmObject {
    /**
     * Mirrors ArmLeft with the ARM_RIGHT body part and the right arm; the multiplier is also 5.
     */
    public ArmRight() {
        super(BodyPart.ARM_RIGHT.maxHealth, () -> 5, "ArmRight", BodyPart.ARM_RIGHT, HumanoidArm.RIGHT);
    }

}
