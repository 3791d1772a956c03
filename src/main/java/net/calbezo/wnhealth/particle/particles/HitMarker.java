package net.calbezo.wnhealth.particle.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.calbezo.wnhealth.WnHealth;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the spot of a hit: it stays where it is spawned and shows its one sprite for a second.
 */
public class HitMarker extends TextureSheetParticle {
    /**
     * The marker's place is fixed at construction; nothing later in this class moves it.
     */
    public HitMarker(ClientLevel level, double x, double y, double z, SpriteSet spriteSet) {
        super(level, x, y, z);
        // No gravity and no motion, so it never leaves the spot.
        this.f_107226_ = 0f;
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
        this.f_107225_ = WnHealth.SEC;
        this.f_107663_ = 0.2f;
        this.m_108337_(spriteSet.m_5819_(0, 1));
    }

    @NotNull
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * One factory serves every marker and hands each one the same sprite set.
     */
    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public Factory(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }
        @Override
        public Particle m_6966_(@NotNull SimpleParticleType type, @NotNull ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
            // The velocity arguments are dropped because a marker never moves. Any dx, dy and dz
            // given at spawn have no effect.
            return new HitMarker(world, x, y, z, this.spriteSet);
        }
    }
}
