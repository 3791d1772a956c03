/*
 * Tests for the health HUD, read from the textures blitted in each rendered frame. They follow the
 * small indicator through good, normal, bad, critical and dead as limbs take damage, along with
 * the six big indicators, the pain cross and the player-model option. They also cover the
 * blood-loss effect: its post shader, the per-tick camera shake and the dark vignette that builds
 * and fades by amplifier. The last test covers the drown vignette that follows drowning hits.
 * Small helpers render a frame and pick out blits by texture path and tint.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.calbezo.wnhealth.client.caps.VitalsData;
import net.calbezo.wnhealth.client.vars.VignetteBloodlossDuration;
import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * This is the post shader expected while blood loss at amplifier 2 is active.
     */
    private static final String PHOSPHOR = "minecraft:shaders/post/phosphor.json";

    private static List<Blit> frame(Minecraft mc) {
        // The partial tick is 0. lastFrame holds only this frame's blits.
        mc.renderFrame(0, 0, 0);
        return mc.lastFrame.blits;
    }

    private static List<Blit> drawn(List<Blit> blits, String path) {
        return blits.stream().filter(b -> b.texture().getPath().startsWith(path)).toList();
    }

    /** The small icon's state: good, normal, bad, critical or dead. */
    private static String smallIcon(Minecraft mc) {
        List<Blit> small = drawn(frame(mc), "textures/hud/health_small/indicator_");
        // Exactly one small indicator must be drawn per frame.
        assertEquals(1, small.size(), small.toString());
        // The path is cut down to the state word, so ".../indicator_bad.png" becomes "bad".
        return small.get(0).texture().getPath().replaceAll(".*indicator_|\\.png", "");
    }

    /** The red pain cross, or null when it is not drawn. */
    private static Blit painCross(List<Blit> blits) {
        // The red tint (red 1, green 0) tells the pain cross apart from other draws of the same
        // texture.
        return drawn(blits, "textures/hud/vignette_cross").stream().filter(b -> b.red() == 1f && b.green() == 0f).findFirst().orElse(null);
    }

    /** The alpha of the dark blood-loss vignette in a new frame. */
    private static float bloodLossVignette(Minecraft mc) {
        // The blood-loss and drown vignettes share one texture and differ by tint: red 0 is the
        // dark one and red 1 the white one.
        return drawn(frame(mc), "textures/hud/vignette.png").stream().filter(b -> b.red() == 0f).findFirst().orElseThrow().alpha();
    }

    /** The alpha of the white drown vignette in a new frame. */
    private static float drownVignette(Minecraft mc) {
        return drawn(frame(mc), "textures/hud/vignette.png").stream().filter(b -> b.red() == 1f).findFirst().orElseThrow().alpha();
    }

    private static String postEffect(Minecraft mc) {
        PostChain chain = mc.f_91063_.m_109149_();
        // This returns null when no post chain is loaded, otherwise the chain's name.
        return chain == null ? null : chain.m_110022_();
    }

    @Test
    void hudShowsTheBodyHidesTheHeartsAndReactsToBloodLoss() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        DamageSources sources = player.level().damageSources();

        assertEquals("good", smallIcon(mc));
        List<Blit> blits = mc.lastFrame.blits;
        // At full health there is one good big indicator for each of the six limbs. The vanilla
        // player_health overlay is skipped in favour of the mod's overlay, and nothing is drawn
        // from textures/gui/icons.
        assertEquals(6, drawn(blits, "textures/hud/health_big/indicator_good").size());
        assertNull(painCross(blits));
        assertFalse(mc.gui.renderedOverlays.contains(new ResourceLocation("minecraft", "player_health")), mc.gui.renderedOverlays.toString());
        assertTrue(mc.gui.renderedOverlays.contains(new ResourceLocation("wnhealth", "wnh.health")));
        assertTrue(drawn(blits, "textures/gui/icons").isEmpty());

        player.hurt(sources.fall(), 2);
        assertEquals("normal", smallIcon(mc));
        // 4 of the torso's 10 is 0.4: bad, though the whole body is at 6 of 40.
        player.hurt(sources.drown(), 4);
        TestHost.ticks(1);
        assertEquals("bad", smallIcon(mc));
        // At the bad state the red pain cross is drawn with a visible alpha.
        Blit pain = painCross(mc.lastFrame.blits);
        assertTrue(pain != null && pain.alpha() > 0, String.valueOf(pain));
        player.hurt(sources.drown(), 4);
        assertEquals("critical", smallIcon(mc));

        ClientConfig.IconBigType bigType = ClientConfigValues.getIconBigType();
        // The config is restored in finally, so a failed assertion does not leave the player-model
        // setting on for later tests.
        try {
            ClientConfigValues.setIconBigType(ClientConfig.IconBigType.PLAYER_MODEL);
            blits = frame(mc);
            // The player-model option draws six Steve texture blits and no big indicator textures.
            assertEquals(6, drawn(blits, "textures/entity/player/wide/steve").size());
            assertTrue(drawn(blits, "textures/hud/health_big").isEmpty());
        } finally {
            ClientConfigValues.setIconBigType(bigType);
        }
        player.hurt(sources.drown(), 4);
        assertEquals("dead", smallIcon(mc));

        // A fresh player replaces the dead one for the blood-loss part.
        player = TestHost.join();
        LocalPlayer client = mc.f_91074_;
        player.addEffect(new MobEffectInstance(ModEffects.BLOOD_LOSS.get(), 200, 2));
        frame(mc);
        // Amplifier 2 switches the post shader to phosphor once a frame has been rendered.
        assertEquals(PHOSPHOR, postEffect(mc));
        Set<List<Float>> views = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            float yaw = client.getYRot();
            TestHost.ticks(1);
            float turned = Math.abs(client.getYRot() - yaw);
            // Each tick turns the client yaw by 0.225 within 1e-4. The set of views must hold more
            // than one entry, so the direction varies.
            assertEquals(0.225f, turned, 1e-4, "one shake a tick");
            views.add(List.of(client.getYRot(), client.getXRot()));
        }
        assertTrue(views.size() > 1, "the camera did not shake");

        player.removeEffect(ModEffects.BLOOD_LOSS.get());
        frame(mc);
        // Removing the effect drops the post shader, and over 5 ticks the view no longer moves.
        assertNull(postEffect(mc));
        List<Float> view = List.of(client.getYRot(), client.getXRot());
        TestHost.ticks(5);
        assertEquals(view, List.of(client.getYRot(), client.getXRot()));
    }

    @Test
    void trailAndBloodLossVignetteFollowTheAmplifier() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        // Zeroing the shared duration keeps the vignette build-up from carrying over from earlier
        // tests.
        VignetteBloodlossDuration.setDuration(0);
        // Another post effect stays while there is no blood loss.
        mc.f_91063_.m_109128_(new ResourceLocation("shaders/post/creeper.json"));
        frame(mc);
        assertEquals("minecraft:shaders/post/creeper.json", postEffect(mc));

        // Amplifier 0: no trail, no vignette.
        player.addEffect(new MobEffectInstance(ModEffects.BLOOD_LOSS.get(), 200, 0));
        frame(mc);
        // Two frames are rendered at amplifier 0, and the dark vignette never has any alpha.
        assertTrue(drawn(frame(mc), "textures/hud/vignette.png").stream().noneMatch(b -> b.red() == 0f && b.alpha() > 0));
        assertEquals("minecraft:shaders/post/creeper.json", postEffect(mc));

        // Amplifier 1: the dark vignette builds up frame by frame, still no trail.
        player.addEffect(new MobEffectInstance(ModEffects.BLOOD_LOSS.get(), 200, 1));
        // At amplifier 1, five frames give the dark vignette time to build up a visible alpha
        // while the creeper shader stays.
        for (int i = 0; i < 5; i++) frame(mc);
        float alpha = bloodLossVignette(mc);
        assertTrue(alpha > 0, "vignette alpha " + alpha);
        assertEquals("minecraft:shaders/post/creeper.json", postEffect(mc));

        // Removing blood loss fades the vignette.
        player.removeEffect(ModEffects.BLOOD_LOSS.get());
        // Two frames in a row after removal: the alpha drops between them but is still above zero.
        float fading = bloodLossVignette(mc);
        float faded = bloodLossVignette(mc);
        assertTrue(faded > 0 && faded < fading, "vignette alpha " + fading + " then " + faded);
    }

    @Test
    void drownHitsAtNoAirRaiseDrowningAndTheDrownVignette() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        // With no air left, three drown hits of 2 each push the drowning count to 3 on the server
        // and, after a tick, on the client.
        player.setAirSupply(0);
        for (int i = 0; i < 3; i++) player.hurt(player.level().damageSources().drown(), 2);
        TestHost.ticks(1);
        assertEquals(3, TestHost.vitals(player).getDrowning());
        assertEquals(3, VitalsData.getDrowning());
        // Ten frames let the drown vignette build up before its alpha is read.
        for (int i = 0; i < 10; i++) frame(mc);
        float shown = drownVignette(mc);
        assertTrue(shown > 0, "drown vignette alpha " + shown);

        // Air is set to player.m_6062_(). After a tick, the drown vignette's alpha falls from one
        // frame to the next.
        player.setAirSupply(player.m_6062_());
        TestHost.ticks(1);
        float fading = drownVignette(mc);
        float faded = drownVignette(mc);
        assertTrue(faded < fading, "drown vignette alpha " + fading + " then " + faded);
    }
}
