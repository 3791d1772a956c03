// Stand-in for Minecraft's client (not the game's code): one window, one client level and player, the integrated
// server beside it, and the tick, key and frame driving the host does.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.UUID;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public MultiPlayerGameMode gameMode;
    public final ForgeGui gui;
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    /**
     * Fixed size and scale; the game's window resizes and takes its GUI scale from the options.
     */
    private final Window window = new Window(854, 480, 2.0);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private MinecraftServer singleplayerServer;
    /** The last frame's hands drawn in first person. */
    public java.util.List<net.minecraft.world.InteractionHand> lastHandsDrawn = java.util.List.of();

    private Minecraft() {
        gui = new ForgeGui(this);
    }

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /** Starts the integrated server and loads its datapacks. */
    public MinecraftServer startIntegratedServer() {
        singleplayerServer = new MinecraftServer();
        singleplayerServer.start();
        return singleplayerServer;
    }

    /** Joins the world as one player: the server's player first, then the client's, each joining its level. */
    public ServerPlayer joinWorld(UUID uuid) {
        m_91152_(null);
        particleEngine.clear();
        f_91073_ = new ClientLevel(this);
        gameMode = new MultiPlayerGameMode(this);
        f_91074_ = new LocalPlayer(this, f_91073_, uuid);
        ServerPlayer player = new ServerPlayer(singleplayerServer, singleplayerServer.overworld(), uuid);
        player.connected = true;
        singleplayerServer.m_6846_().placeNewPlayer(player);
        f_91073_.addFreshEntity(f_91074_);
        return player;
    }

    /** Leaves the world: the server saves and drops the player. */
    public void leaveWorld() {
        ServerPlayer player = serverPlayer();
        if (player != null) singleplayerServer.m_6846_().remove(player);
        m_91152_(null);
        f_91074_ = null;
        f_91073_ = null;
    }

    /** The client gets a new player object after a respawn, as the respawn packet makes. */
    public void respawnLocalPlayer() {
        f_91073_.removeEntity(f_91074_);
        f_91074_ = new LocalPlayer(this, f_91073_, f_91074_.m_20148_());
        f_91073_.addFreshEntity(f_91074_);
    }

    /** The server's player for this client's player. */
    public ServerPlayer serverPlayer() {
        if (singleplayerServer == null || f_91074_ == null) return null;
        return singleplayerServer.m_6846_().getPlayer(f_91074_.m_20148_());
    }

    /** One game tick of the integrated server, then of the client. */
    public void runTick() {
        if (singleplayerServer != null) singleplayerServer.tickServer();
        tick();
    }

    /**
     * Only the screen, player and particles tick here; the game's client tick also ticks the
     * level, game mode, sounds and more.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.tick();
        if (f_91073_ != null && f_91074_ != null) {
            f_91074_.tick();
            particleEngine.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key press: the open screen gets it; with none, the key mappings bound to it are clicked. */
    public void pressKey(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
        } else {
            KeyMapping.click(InputConstants.m_84827_(keyCode, 0));
        }
    }

    /** One frame: RenderTickEvent around the hands, the HUD overlays and the open screen, painted into an image. */
    public BufferedImage renderFrame(int mouseX, int mouseY, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTick));
        GuiGraphics graphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (f_91074_ != null) {
            lastHandsDrawn = f_91063_.renderItemInHand(partialTick);
            gui.render(graphics, partialTick);
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTick));
        lastFrame = graphics;
        return graphics.getImage();
    }

    /** The graphics of the last frame, with what it drew. */
    public GuiGraphics lastFrame;
}
