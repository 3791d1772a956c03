/*
 * Client-only Forge handlers that hide the vanilla health overlay and turn the local player's
 * BLOOD_LOSS effect into visuals. Each render tick switches TrailEffect on or off depending on
 * whether the effect is present. The START phase of each player tick feeds a random signed pair,
 * scaled by m_19564_, to m_19884_. Every player tick while m_21224_() holds zeroes the three
 * vignette durations.
 */
package net.calbezo.wnhealth.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.client.TrailEffect;
import net.calbezo.wnhealth.client.vars.VignetteBloodlossDuration;
import net.calbezo.wnhealth.client.vars.VignetteDrownDuration;
import net.calbezo.wnhealth.client.vars.VignettePainDuration;
import net.calbezo.wnhealth.effect.ModEffects;

@Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT)
public class ClientEvents {
    @SuppressWarnings("removal")
    @SubscribeEvent
    public static void onRenderHUD(RenderGuiOverlayEvent.Pre event) {
        // Matching is on the overlay id string; every other overlay renders unchanged.
        if (event.getOverlay().id().toString().equals("minecraft:player_health")) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // With no local player there is nothing to read, so the trail state is left as it was.
        if (player == null) return;

        // The trail is set again on each render tick from the current instance, so a change of
        // m_19564_ or the end of the effect shows on the next frame.
        MobEffectInstance instance = player.m_21124_(ModEffects.BLOOD_LOSS.get());
        if (instance != null)
            TrailEffect.enableTrail(instance.m_19564_());
        else TrailEffect.disableTrail();
    }

    @SubscribeEvent
    public static void trembleTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase continues, so the shake is applied once per player tick.
        if (event.phase == TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = event.player;
        MobEffectInstance effectInstance = player.m_21124_(ModEffects.BLOOD_LOSS.get());

        // The event player must be the local player and must carry BLOOD_LOSS; otherwise nothing
        // happens.
        if (player != mc.f_91074_ || effectInstance == null) return;

        // Random camera shake, stronger with higher amplifier
        float rx = player.m_217043_().m_216339_(0, 2);
        float ry = player.m_217043_().m_216339_(0, 2);

        // A draw of 0 is turned into -1, so neither axis is left at zero by that value.
        if (rx == 0) rx = -1;
        if (ry == 0) ry = -1;

        // The scale is 0.5 × (m_19564_ + 1): a unit step becomes ±0.5 at m_19564_ 0 and ±1.5 at 2.
        rx = rx * ((float) (0.5 * (effectInstance.m_19564_() + 1)));
        ry = ry * ((float) (0.5 * (effectInstance.m_19564_() + 1)));

        player.m_19884_(rx, ry);
    }

    @SubscribeEvent
    public static void onPlayerDeath(TickEvent.PlayerTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        if (player == null || player != event.player) return;

        // This runs on both phases of every tick while m_21224_() holds, so any vignette duration
        // set during that time is zeroed again.
        if (player.m_21224_()) {
            VignetteBloodlossDuration.setDuration(0);
            VignettePainDuration.setDuration(0);
            VignetteDrownDuration.setDuration(0);
        }
    }
}
