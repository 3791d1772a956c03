// Stand-in for Minecraft's ServerLevel (not the game's code): the server's world, its entities, particles and sounds.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    @Override
    public void addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return;
        super.addFreshEntity(entity);
    }

    /** Block changes reach the client's level, as the game sends them. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        super.m_7731_(pos, state, flags);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) mc.f_91073_.m_7731_(pos, state, flags);
        return true;
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        super.m_5594_(except, pos, sound, source, volume, pitch);
        // Range, volume and pitch are ignored here; the game sends the sound only to nearby
        // players.
        for (ServerPlayer player : server.m_6846_().m_11314_())
            if (player != except && player.connected) Minecraft.m_91087_().getSoundManager().play(sound);
    }

    /** count particles spread by the offsets (or one moving by them when count is 0) to every connected player. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        // No 32-block range check, unlike the game.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (!player.connected) continue;
            var engine = Minecraft.m_91087_().particleEngine;
            if (count == 0) {
                engine.createParticle(options, x, y, z, dx * speed, dy * speed, dz * speed);
            } else {
                for (int i = 0; i < count; i++) {
                    engine.createParticle(options, x + f_46441_.random().nextGaussian() * dx, y + f_46441_.random().nextGaussian() * dy,
                            z + f_46441_.random().nextGaussian() * dz, f_46441_.random().nextGaussian() * speed,
                            f_46441_.random().nextGaussian() * speed, f_46441_.random().nextGaussian() * speed);
                }
            }
            sent++;
        }
        return sent;
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
    }

    /** One random tick of the block at pos, as the game gives to randomly ticking blocks. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.getBlock().isRandomlyTicking(state)) state.getBlock().m_213898_(state, this, pos, f_46441_);
    }

    /** Entities inside a block feel it, as the game's collision pass does; last tick's slow-down is cleared first. */
    public void tick() {
        for (Entity entity : new ArrayList<>(getEntities())) {
            entity.stuckSpeedMultiplier = Vec3.ZERO;
            // Only this one block is checked; the game checks every block the bounding box
            // touches.
            BlockState state = m_8055_(entity.blockPosition());
            if (!state.m_60795_()) state.entityInside(this, entity.blockPosition(), entity);
        }
    }
}
