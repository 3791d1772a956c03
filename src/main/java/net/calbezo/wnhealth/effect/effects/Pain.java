/*
 * Harmful effect whose m_6742_ override only forwards to MobEffect and whose m_6584_ returns true
 * for any duration and amplifier, adding no behaviour beyond the base class.
 */
package net.calbezo.wnhealth.effect.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class Pain extends MobEffect {
    public Pain(MobEffectCategory cat, int color) {
        super(cat, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
    }

    public boolean m_6584_(int tDuration, int tAmplifier) {
        return true;
    }
}
