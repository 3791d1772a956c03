/*
 * Declares the mod's particle types in a deferred register under the wnhealth namespace. The
 * RegistryObjects only hold a value after PARTICLES has been attached to an event bus elsewhere,
 * and ClientParticles reads them with get().
 */
package net.calbezo.wnhealth.particle;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<SimpleParticleType> PARTICLES = DeferredRegister.create(
            ForgeRegistries.PARTICLE_TYPES.getRegistryName(),
            "wnhealth");

    /**
     * The true argument sets the type's override-limiter flag; HIT_MARKER passes the same value.
     */
    public static final RegistryObject<SimpleParticleType> BLOOD_DROP = PARTICLES.register("blood_drop",
            () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> HIT_MARKER = PARTICLES.register("hit_marker",
            () -> new SimpleParticleType(true));
}
