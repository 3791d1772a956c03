/*
 * Head limb for BodyPart.HEAD with a multiplier supplier of 10. Its server tick is an empty
 * override, so the head applies nothing per tick.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.misc;

import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class Head extends LimbObject {
    public Head() {
        super(BodyPart.HEAD.maxHealth, () -> 10, "Head", BodyPart.HEAD);
    }
    @Override
    public void onServerTick(Player player) {}

}
