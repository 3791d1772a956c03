// Stand-in for Minecraft's ServerPlayer (not the game's code): the server side of the connected player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /** True while the local client plays this player; packets, sounds and syncs reach it. */
    public boolean connected;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level);
        this.server = server;
        setUUID(uuid);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Ticks, then sends the client its health, air supply, inventory, main arm and open menu's cursor, as the game syncs them. */
    @Override
    public void tick() {
        super.tick();
        LocalPlayer client = clientPlayer();
        if (client == null) return;
        client.m_21051_(Attributes.MAX_HEALTH).setBaseValue(m_21051_(Attributes.MAX_HEALTH).getBaseValue());
        client.m_21153_(getHealth());
        client.setAirSupply(m_20146_());
        client.m_150109_().replaceWith(m_150109_());
        client.m_36163_(m_5737_());
        if (client.f_36096_.containerId == f_36096_.containerId) client.f_36096_.setCarried(f_36096_.m_142621_().m_41777_());
    }

    /** The effect packets: the client gets a copy of each added or changed effect and drops removed ones. */
    @Override
    protected void onEffectAdded(MobEffectInstance instance) {
        // The superclass is not called here, unlike in the game.
        LocalPlayer client = clientPlayer();
        if (client != null) client.forceAddEffect(new MobEffectInstance(instance), null);
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance instance) {
        super.onEffectRemoved(instance);
        LocalPlayer client = clientPlayer();
        if (client != null) client.removeEffectNoUpdate(instance.getEffect());
    }

    private LocalPlayer clientPlayer() {
        LocalPlayer client = connected ? Minecraft.m_91087_().f_91074_ : null;
        return client != null && client.m_20148_().equals(m_20148_()) ? client : null;
    }

    @Override
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume, pitch and source are ignored here; the game sends them with the sound.
        if (connected) Minecraft.m_91087_().getSoundManager().play(sound);
    }

    /** Closes the menu here and the screen on the client, as the close packet does. */
    @Override
    public void m_6915_() {
        int id = f_36096_.containerId;
        super.m_6915_();
        LocalPlayer client = clientPlayer();
        if (client != null && client.f_36096_.containerId == id && id != 0) client.clientSideCloseContainer();
    }
}
