// Stand-in for Minecraft's DustParticleOptions (not the game's code).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false);

    @Override
    public ParticleType<?> getType() {
        return DUST;
    }
}
