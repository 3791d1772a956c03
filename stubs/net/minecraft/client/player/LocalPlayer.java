// Stand-in for Minecraft's LocalPlayer (not the game's code): the client's own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid) {
        super(level);
        this.minecraft = minecraft;
        setUUID(uuid);
    }

    public void m_216990_(SoundEvent sound) {
        minecraft.getSoundManager().play(sound);
    }

    /** Tells the server to close the menu, then closes it here. */
    @Override
    public void m_6915_() {
        ServerPlayer server = minecraft.serverPlayer();
        // Calls the server player directly; Minecraft sends a close packet.
        if (server != null && server.f_36096_.containerId == f_36096_.containerId) server.m_6915_();
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        f_36096_.removed(this);
        f_36096_ = inventoryMenu;
        if (minecraft.f_91080_ != null) minecraft.m_91152_(null);
    }
}
