/*
 * Harmful effect that, on each m_6742_ call, keeps at most one MULTIPLY_TOTAL modifier with a
 * fixed UUID on the entity's Attributes.f_22279_ instance, sized by amplifier. It strips that
 * modifier while the entity is in the SWIMMING pose. The m_6386_ override removes the modifier
 * once m_21023_ no longer reports this effect on the entity.
 */
package net.calbezo.wnhealth.effect.effects;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.NotNull;

/**
 * Slows movement with a MULTIPLY_TOTAL modifier on one attribute. The modifier is keyed by a fixed
 * UUID, so a modifier saved with the player is found again after a restart.
 */
public class InjuredLeg extends MobEffect {
    public static final UUID SPEED_MODIFIER_UUID = java.util.UUID.fromString("f49e7ae5-152c-4842-b0b8-7b658c035b53");

    public InjuredLeg(MobEffectCategory cat, int color) {
        super(cat, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // Entities without this attribute are left untouched.
        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        if (speed == null) return;

        // Levels above 4 are capped. Amplifier 0 gives -0.15, 2 gives -0.45, and 4 or more gives
        // -0.75. With MULTIPLY_TOTAL the final value is scaled by 1 + reduction, which is 0.25 at
        // the cap.
        amplifier = Math.min(amplifier, 4);

        // 15% slower per level
        double reduction = -0.15 * (amplifier + 1);

        // No slowdown while in the swimming pose
        if (entity.m_20089_() == Pose.SWIMMING) {
            if (speed.m_22111_(SPEED_MODIFIER_UUID) != null) {}
            // Removal by UUID runs on every swimming call whether or not the modifier is present,
            // and the method returns before any new modifier is added.
            speed.m_22120_(SPEED_MODIFIER_UUID);
            return;
        }

        if (speed.m_22111_(SPEED_MODIFIER_UUID) != null) {
            // A modifier that already has this amount is left in place, so steady calls do no
            // work. The amount is computed the same way each time, so the exact double comparison
            // matches.
            if (speed.m_22111_(SPEED_MODIFIER_UUID).m_22218_() == reduction) return;
            // A modifier from an older amplifier is removed first, so the new amount replaces it
            // instead of sitting beside it under the same UUID.
            speed.m_22120_(SPEED_MODIFIER_UUID);
        }

        speed.m_22118_(new AttributeModifier(SPEED_MODIFIER_UUID,
                "injured_leg_slowdown", reduction, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    public boolean m_6584_(int tDuration, int tAmplifier) {
        return true;
    }

    @Override
    public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap attributeMap, int amplifier) {
        super.m_6386_(entity, attributeMap, amplifier);

        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        if (speed == null) return;

        // Removal needs both conditions: the modifier is present and m_21023_(this) is false.
        if (speed.m_22111_(SPEED_MODIFIER_UUID) != null
                && !entity.m_21023_(this))
            speed.m_22120_(SPEED_MODIFIER_UUID);
    }
}
