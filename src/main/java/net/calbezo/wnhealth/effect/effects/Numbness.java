/*
 * Harmful effect that overrides only m_6584_, returning true for every duration and amplifier;
 * everything else comes from MobEffect.
 */
package net.calbezo.wnhealth.effect.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class Numbness extends MobEffect {
    public Numbness(MobEffectCategory cat, int color) {
        super(cat, color);
    }

    public boolean m_6584_(int tDuration, int tAmplifier) {
        return true;
    }
}
