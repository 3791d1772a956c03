// Stand-in for Minecraft's PlayerList (not the game's code): joins, saves, loads and respawns players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The saved player data, as the world's playerdata folder keeps it between sessions. */
    private final Map<UUID, CompoundTag> playerData = new HashMap<>();

    PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    /** Loads the player's saved data, adds it to the list and to its level (posting EntityJoinLevelEvent). */
    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = playerData.get(player.m_20148_());
        if (saved != null) player.load(saved);
        players.add(player);
        server.overworld().addFreshEntity(player);
    }

    public void save(ServerPlayer player) {
        playerData.put(player.m_20148_(), player.saveWithoutId(new CompoundTag()));
    }

    public void remove(ServerPlayer player) {
        save(player);
        players.remove(player);
        player.discard();
        server.overworld().removeEntity(player);
    }

    /** A new ServerPlayer with the same UUID replaces the old one; PlayerRespawnEvent follows. */
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        players.remove(old);
        server.overworld().removeEntity(old);
        old.discard();
        // Nothing of the old player is copied; the game's respawn restores its data into the new
        // player.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), old.m_20148_());
        player.connected = old.connected;
        players.add(player);
        server.overworld().addFreshEntity(player);
        if (player.connected) net.minecraft.client.Minecraft.m_91087_().respawnLocalPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
        return player;
    }
}
