/*
 * Declares the key of the blood-loss damage type in the wnhealth namespace and builds a
 * DamageSource for that key from a given level.
 */
package net.calbezo.wnhealth.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class ModDamageSources {
    public static final ResourceKey<DamageType> BLOOD_LOSS =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("wnhealth", "blood_loss"));

    public static DamageSource bloodLoss(Level pLevel) {
        // Builds a new DamageSource from the level on every call and caches nothing.
        return new DamageSource(pLevel.m_9598_().m_175515_(Registries.f_268580_).m_246971_(BLOOD_LOSS));
    }
}
