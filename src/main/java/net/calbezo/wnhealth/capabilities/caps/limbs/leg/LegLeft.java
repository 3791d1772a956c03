/*
 * Left-leg limb: a LegObject for BodyPart.LEG_LEFT with a fixed multiplier supplier of 10.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.leg;

import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class LegLeft extends LegObject {
    public LegLeft() {
        super(BodyPart.LEG_LEFT.maxHealth, () -> 10, "LegLeft", BodyPart.LEG_LEFT);
    }
}
