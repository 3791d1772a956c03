// Stand-in for Minecraft's Particle (not the game's code): motion, gravity, landing on blocks and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    public double f_107212_, f_107213_, f_107214_;
    public double f_107215_, f_107216_, f_107217_;
    public boolean f_107218_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    public int f_107224_;
    public int f_107225_;
    public float f_107226_;
    public float f_107227_ = 1.0f, f_107228_ = 1.0f, f_107229_ = 1.0f, f_107230_ = 1.0f;
    protected float friction = 0.98f;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        this.f_107225_ = (int) (4.0f / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        this(level, x, y, z);
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
    }

    public void m_5989_() {
        // Unlike the game's tick, the previous position is not saved first.
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        move(f_107215_, f_107216_, f_107217_);
        f_107215_ *= friction;
        f_107216_ *= friction;
        f_107217_ *= friction;
        if (f_107218_) {
            f_107215_ *= 0.7;
            f_107217_ *= 0.7;
        }
    }

    /** Moves, stopping on top of a non-air block when falling onto it. */
    public void move(double dx, double dy, double dz) {
        double newY = f_107213_ + dy;
        BlockPos below = BlockPos.containing(f_107212_ + dx, newY, f_107214_ + dz);
        // Only the destination block is tested, and only when falling; the game collides the
        // bounding box with blocks on all axes.
        if (dy < 0 && !f_107208_.m_8055_(below).m_60795_()) {
            newY = below.getY() + 1;
            f_107216_ = 0;
            f_107218_ = true;
        } else if (dy != 0) {
            f_107218_ = false;
        }
        f_107212_ += dx;
        f_107213_ = newY;
        f_107214_ += dz;
    }

    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public abstract ParticleRenderType m_7556_();
}
