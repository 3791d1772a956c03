// Stand-in for Minecraft's client start (not the game's code): plays the host's part of one short session.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Main {
    /**
     * Unlike the game's Main, which reads launch arguments and opens the client window, this one
     * ignores args and runs a fixed session: it loads mods, joins, takes a 6-damage hit, ticks 60
     * times, saves two frames and prints the saved mod data.
     */
    public static void main(String[] args) throws IOException {
        ModLoader.loadMods();
        System.out.println("[host] loaded mods " + ModLoader.getModIds());
        Minecraft mc = Minecraft.m_91087_();
        mc.startIntegratedServer();
        ServerPlayer player = mc.joinWorld(UUID.randomUUID());
        System.out.println("[host] joined the world as " + player.m_20148_());

        // An attacker one block in front of the player, at its eye line, looking at it.
        ServerPlayer attacker = new ServerPlayer(mc.getSingleplayerServer(), player.serverLevel(), UUID.randomUUID());
        attacker.setPos(0, 0, 1);
        attacker.setYRot(180);
        player.hurt(player.m_9236_().damageSources().playerAttack(attacker), 6);
        System.out.println("[host] hit for 6 by an attacker in front");

        for (int i = 0; i < 60; i++) mc.runTick();
        System.out.println("[host] ticked 3 seconds");

        File dir = FMLPaths.getGameDir().toFile();
        dir.mkdirs();
        ImageIO.write(mc.renderFrame(0, 0, 1.0f), "png", new File(dir, "hud.png"));
        mc.pressKey(InputConstants.KEY_H);
        mc.runTick();
        System.out.println("[host] pressed H: screen is " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName()));
        ImageIO.write(mc.renderFrame(0, 0, 1.0f), "png", new File(dir, "health_screen.png"));

        // What the mods keep on the player, as the game would save it.
        CompoundTag caps = player.saveWithoutId(new CompoundTag()).m_128469_("ForgeCaps");
        for (String mod : caps.getAllKeys()) {
            CompoundTag data = caps.m_128469_(mod);
            CompoundTag parts = data.m_128469_("BodyParts");
            for (String part : parts.getAllKeys())
                System.out.println("[host] " + part + ": damage " + parts.m_128469_(part).m_128469_("Damage")
                        + ", bleeding " + parts.m_128469_(part).m_128469_("Bleeding"));
            System.out.println("[host] vitals " + data.m_128469_("Vitals") + ", vanilla health " + player.getHealth());
        }
        System.out.println("[host] wrote " + new File(dir, "hud.png") + " and " + new File(dir, "health_screen.png"));
    }
}
