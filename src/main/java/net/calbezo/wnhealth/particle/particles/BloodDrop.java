/*
 * A client particle that moves with the given velocity, then switches sprite and freezes its
 * height once f_107218_ is set. While that flag holds it grows to 2.5 times its starting size, and
 * it fades out in the last 20 ticks of its lifetime. baseSize, landY and hasLanded are
 * per-instance state that m_5989_ reads and updates each tick.
 */
package net.calbezo.wnhealth.particle.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.calbezo.wnhealth.WnHealth;

import org.jetbrains.annotations.NotNull;

public class BloodDrop extends TextureSheetParticle {
    SpriteSet spriteSet;
    float baseSize;
    double landY;
    boolean hasLanded;
    public BloodDrop(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet spriteSet) {
        super(level, x, y, z,dx, dy, dz);
        this.f_107226_ = 0.9f;
        // Lifetime is SEC*60 plus m_188503_(SEC*30), so it differs per drop and scales with
        // WnHealth.SEC.
        this.f_107225_= WnHealth.SEC.intValue()*60+f_107223_.m_188503_(WnHealth.SEC.intValue()*30);
        this.f_107215_=dx;
        this.f_107216_=dy;
        this.f_107217_=dz;
        this.f_107663_ = 0.1f + (this.f_107223_.m_188501_() * 0.1f);
        this.f_107227_=0.5f;
        this.f_107228_ = 0.05f;
        this.f_107229_ = 0.05f;
        this.spriteSet = spriteSet;
        this.m_108337_(spriteSet.m_5819_(1,2));
        // baseSize keeps the randomized starting f_107663_, between 0.1 and 0.2 from the
        // assignment above, as the reference for the growth cap.
        baseSize=f_107663_;
        hasLanded = false;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        BlockPos pos = new BlockPos((int) Math.floor(this.f_107212_), (int) Math.floor(this.f_107213_), (int) Math.floor(this.f_107214_));
        // No return follows this call, so the rest of this tick's logic still runs.
        if(this.f_107208_.m_8055_(pos.m_7495_()).m_60795_()&&this.f_107218_){
            this.m_107274_();
        }
        // Switch to the splat sprite once the drop touches the ground
        if(this.f_107218_&&!hasLanded){
            // The height is raised by 0.0001 once and stored in landY; hasLanded makes this block
            // run only on the first tick f_107218_ is set.
            this.f_107213_+=0.0001;
            landY=this.f_107213_;
            hasLanded=true;
            this.m_108337_(spriteSet.m_5819_(2,2));
        }
        if(hasLanded){
            // Pins the height to landY on every later tick, whatever super.m_5989_ moved it to.
            this.f_107213_=landY;
        }
        // Fade out during the last 20 ticks of life
        if(f_107225_-f_107224_<20){
            if (this.f_107230_ > 0.05f) {
                this.f_107230_ -= 0.05f;
            }
            else{
                this.m_107274_();
            }
            // Returning here stops any further growth once the fade has begun.
            return;
        }
        // Growth is 0.025 per tick while f_107218_ is set, capped at 2.5 times baseSize; with
        // baseSize 0.15 the cap is 0.375, reached after 9 ticks.
        if(this.f_107218_&&f_107663_< baseSize *2.5f){
            f_107663_+=0.025f;
        }
    }

    @NotNull
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * ClientParticles registers this provider, so every drop it builds shares the one sprite set
     * passed in.
     */
    public static class Factory implements ParticleProvider<SimpleParticleType>{
        private final SpriteSet spriteSet;
        public Factory(SpriteSet spriteSets) {
            this.spriteSet = spriteSets;
        }
        @Override
        public Particle m_6966_(@NotNull SimpleParticleType type, @NotNull ClientLevel world, double x, double y, double z, double dx, double dy, double dz) {
            return new BloodDrop(world,x,y,z,dx,dy,dz,this.spriteSet);

        }

    }
}
