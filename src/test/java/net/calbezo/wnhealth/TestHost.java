package net.calbezo.wnhealth;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Loads the host once per JVM (the mod's state is static) in a fresh game folder; each test then
 * joins a fresh player.
 */
public final class TestHost {
    public static Path gameDir;

    private TestHost() {
    }

    /** Loads the mod and starts the integrated server; a test may fill gameDir first through prepare(). */
    public static synchronized Minecraft load() {
        // Must run before loadMods so the mod sees the temporary game folder.
        prepare();
        ModLoader.loadMods();
        Minecraft mc = Minecraft.m_91087_();
        // Started only once; later tests reuse this server and the static state it holds.
        if (mc.getSingleplayerServer() == null) mc.startIntegratedServer();
        return mc;
    }

    public static synchronized Path prepare() {
        // Only the first call makes a folder and points FMLPaths at it; later calls return the
        // same path.
        if (gameDir == null) {
            try {
                gameDir = Files.createTempDirectory("wnhealth");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            FMLPaths.setGameDir(gameDir);
        }
        return gameDir;
    }

    /** Leaves the world if in one, then joins as a new player; returns the server's player. */
    public static ServerPlayer join() {
        Minecraft mc = load();
        // Logs out any player left by an earlier test before joining with a new random UUID.
        if (mc.f_91074_ != null) mc.leaveWorld();
        return mc.joinWorld(UUID.randomUUID());
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) Minecraft.m_91087_().runTick();
    }

    public static Body body(Player player) {
        // Null when the player has no such capability.
        return player.getCapability(CapabilityProvider.BODY).orElse(null);
    }

    public static Vitals vitals(Player player) {
        return player.getCapability(CapabilityProvider.VITALS).orElse(null);
    }

    /** A player that is not in the world, standing at x, y, z and facing yRot, to hit with. */
    public static ServerPlayer attacker(ServerPlayer target, double x, double y, double z, float yRot) {
        ServerPlayer attacker = new ServerPlayer(target.m_20194_(), target.serverLevel(), UUID.randomUUID());
        attacker.setPos(x, y, z);
        attacker.setYRot(yRot);
        return attacker;
    }
}
