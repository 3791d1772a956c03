/*
 * Torso limb for BodyPart.TORSO with a multiplier supplier of 15. Each server tick applies the
 * pain effect, using an amplifier from getBaseAmplifier with the torso's configured percentage and
 * 4.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs.misc;

import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class Torso extends LimbObject {
    public Torso() {
        super(BodyPart.TORSO.maxHealth, () -> 15, "Torso", BodyPart.TORSO);
    }

    @Override
    public void onServerTick(Player player) {
        this.applyEffect(player, this.getBaseAmplifier(CommonConfigValues.getPercentage(this.bodyPart), 4), ModEffects.PAIN.get());

    }
    /**
     * Fixed at 0 for any player, replacing whatever LimbObject would compute.
     */
    @Override
    public int getPainAmplifier(Player player) {
        return 0;
    }
}
