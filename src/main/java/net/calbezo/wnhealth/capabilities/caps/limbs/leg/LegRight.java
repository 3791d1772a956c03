/*
 * Right-leg limb: a LegObject for BodyPart.LEG_RIGHT with a fixed multiplier supplier of 10.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.leg;

import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class LegRight extends LegObject {
    public LegRight() {
        super(BodyPart.LEG_RIGHT.maxHealth, () -> 10, "LegRight", BodyPart.LEG_RIGHT);
    }
}
