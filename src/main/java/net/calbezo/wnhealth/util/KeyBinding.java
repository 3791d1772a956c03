/*
 * Client-only key handling: it defines two key mappings (default H and X), registers them through
 * the nested mod-bus subscriber, and checks them on every client tick, sending a packet to the
 * server for each one that fires. The health-menu key asks the server to open the player's health
 * menu. The switch-hand key sends the arm opposite the player's current one.
 */
package net.calbezo.wnhealth.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.c2s.OpenHealthMenuC2S;
import net.calbezo.wnhealth.network.packages.c2s.SwitchHandC2S;

@Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT)
public class KeyBinding {
    public static final String CATEGORY_WNH = "key.category.wnhealth.wnhealth";
    public static final String KEY_HEALTH_MENU = "key.wnhealth.health_menu";
    public static final String KEY_SWITCH_HAND = "key.wnhealth.switch_hand";
    /**
     * KeyConflictContext.IN_GAME limits each key to gameplay, so it does not conflict with keys
     * used while a screen is open.
     */
    public static final KeyMapping HEALTH_MENU_KEY = new KeyMapping(KEY_HEALTH_MENU, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_H, CATEGORY_WNH);
    public static final KeyMapping SWITCH_HAND_KEY = new KeyMapping(KEY_SWITCH_HAND, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, InputConstants.KEY_X, CATEGORY_WNH);

    @SubscribeEvent
    public static void onKeyInput(TickEvent.ClientTickEvent event) {
        if (HEALTH_MENU_KEY.m_90859_()) {
            // 打开自己的血量界面
            ModPackages.sendToServer(new OpenHealthMenuC2S());
        }
        if (SWITCH_HAND_KEY.m_90859_()) {
            Player player = Minecraft.m_91087_().f_91074_;
            // With no client player there is no arm to flip, so no switch packet is sent.
            if (player == null) {
                return;
            }
            // The arm is LEFT unless the player's current arm is LEFT, in which case it is RIGHT.
            HumanoidArm arm = HumanoidArm.LEFT;
            if (HumanoidArm.LEFT == player.m_5737_()) {
                arm = HumanoidArm.RIGHT;
            }
            ModPackages.sendToServer(new SwitchHandC2S(arm));
        }
    }

    /**
     * RegisterKeyMappingsEvent is posted on the mod bus, but the outer class listens on the
     * default bus for tick events, so registration needs this separate subscriber. Without it,
     * neither key would be registered.
     */
    @Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class KeyMappingRegister {
        @SubscribeEvent
        public static void onRegister(RegisterKeyMappingsEvent event) {
            event.register(HEALTH_MENU_KEY);
            event.register(SWITCH_HAND_KEY);
        }
    }
}
