/*
 * Draws the body-health HUD and the full-screen vignettes as Forge GUI overlays. Each IGuiOverlay
 * lambda reads the client player and returns early when there is none or when config or player
 * state rules it out. The health overlays then turn per-part damage into a damage ratio, which
 * chooseTexture maps to a severity texture. Body-part icons are drawn piece by piece through
 * renderBodyPart or renderBodyPartAlt, and these end in renderTexture or renderAltTexture, which
 * set shader, colour, blending and texture before each draw. The vignette overlays keep their fade
 * level in static duration holders, which they nudge up or down on every render call.
 */
package net.calbezo.wnhealth.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.capabilities.caps.Vitals;
import net.calbezo.wnhealth.client.caps.DestructedPartsData;
import net.calbezo.wnhealth.client.caps.VitalsData;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.ArmRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.HeadData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegLeftData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.LegRightData;
import net.calbezo.wnhealth.client.caps.bodyparts.parts.TorsoData;
import net.calbezo.wnhealth.client.vars.VignetteBloodlossDuration;
import net.calbezo.wnhealth.client.vars.VignetteDrownDuration;
import net.calbezo.wnhealth.client.vars.VignettePainDuration;
import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

/**
 * Holds no instance state; all members are static overlays, textures and drawing helpers.
 */
public class HudOverlay {

    /**
     * Five severity textures in the index order chooseTexture relies on: good, normal, bad,
     * critical, dead.
     */
    private static final ResourceLocation[] SMALL_TEXTURES = {
            new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_good.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_normal.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_bad.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_critical.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_dead.png"),
    };

    /**
     * The first five entries match SMALL_TEXTURES so chooseTexture works on both arrays; index 5
     * is the damaged layer, 6 the healing layer and 7 the absorption layer, each picked by direct
     * index below.
     */
    private static final ResourceLocation[] BIG_TEXTURES = {
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_good.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_normal.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_bad.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_critical.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_dead.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_damaged.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_healing.png"),
            new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_absorption.png"),
    };

    /**
     * The numb layers are drawn over the whole icon with a pulsing alpha while NUMBNESS is active.
     */
    private static final ResourceLocation NUMB_BIG = new ResourceLocation("wnhealth", "textures/hud/health_big/indicator_numb.png");

    private static final ResourceLocation NUMB_SMALL = new ResourceLocation("wnhealth", "textures/hud/health_small/indicator_numb.png");

    /**
     * The plain vignette is used by the blood loss and drown overlays; the cross vignette by the
     * pain and drown overlays.
     */
    private static final ResourceLocation TEXTURE_VIGNETTE = new ResourceLocation("wnhealth", "textures/hud/vignette.png");

    private static final ResourceLocation TEXTURE_VIGNETTE_CROSS = new ResourceLocation("wnhealth", "textures/hud/vignette_cross.png");

    /**
     * Small 14x14 indicator, centred horizontally and 51 pixels above the bottom edge, shown only
     * when the icon type has renderSmall set.
     */
    public static final IGuiOverlay HUD_HEALTH_TOTAL = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_()) return;
        if (!ClientConfigValues.getIconType().renderSmall) return;
        // The base ratio is summed damage over summed max health across all parts, so one badly
        // hurt part is diluted by healthy ones.
        double totalMaxHealth = 0;
        double totalDamage = 0;
        for (BodyPart bodyPart: BodyPart.allParts()) {
            BodyPartData target = PartInfoSyncS2C.getTarget(bodyPart);
            totalMaxHealth += target.getMaxHealth();
            totalDamage += target.getTotalDamage();
        }
        double healthPercent = totalDamage / totalMaxHealth;
        // Torso and head ratios act as floors: a total of 10/40 (0.25) with the torso at 15/20
        // (0.75) still shows the critical icon.
        double checkValue = TorsoData.getInstance().getTotalDamage() / TorsoData.getInstance().getMaxHealth();
        if (healthPercent < checkValue) {
            healthPercent = checkValue;
        }
        checkValue = HeadData.getInstance().getTotalDamage() / HeadData.getInstance().getMaxHealth();
        if (healthPercent < checkValue) {
            healthPercent = checkValue;
        }
        // Each dead part adds 0.3, capped at 0.99 so dead parts alone never pick the dead icon:
        // one gives 0.3 (normal), two 0.6 (bad), three or more 0.9 or 0.99 (critical).
        float deadParts = 0;
        for (BodyPart bodyPart: BodyPart.allParts()) {
            BodyPartData target = PartInfoSyncS2C.getTarget(bodyPart);
            if (target.isDead()) {
                deadParts += 0.3f;
            }
        }
        deadParts = Math.min(0.99f, deadParts);
        if (healthPercent < deadParts) {
            healthPercent = deadParts;
        }
        // The dead texture is also chosen whenever m_21224_ is true, whatever the ratio.
        ResourceLocation texture = chooseTexture(SMALL_TEXTURES, healthPercent, player.m_21224_());
        renderTexture(guiGraphics, texture, width / 2 -7, height - 51, 14, 14, 14, 14, 0,0);

        // The pulse comes from the player's f_19797_: the cosine term runs from 0 to 1 with a
        // period of about 63 units, then 0.25 plus level/5 is added, so at level 0 the alpha
        // swings from 0.25 to 1.25.
        MobEffectInstance numbness = player.m_21124_(ModEffects.NUMBNESS.get());
        if (numbness != null) {
            texture = NUMB_SMALL;
            double alpha = player.f_19797_;
            float level = numbness.m_19564_();
            alpha = (Math.cos(alpha / 10.0) + 1.0) / 2.0;
            alpha = alpha + 0.25 + level / 5.0f;
            renderTexture(guiGraphics, texture, width / 2 -7, height - 51, 14, 14, 14, 14, 0,0, alpha);
        }
    };

    /**
     * Draws the 24x44 silhouette as six separately coloured parts, only when renderBig is set and
     * the big icon type is SIMPLE; HUD_HEALTH_ALT handles PLAYER_MODEL, so the two never draw for
     * the same setting.
     */
    public static final IGuiOverlay HUD_HEALTH_BIG = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_()) return;
        if (!ClientConfigValues.getIconType().renderBig) return;
        if (ClientConfigValues.getIconBigType() != ClientConfig.IconBigType.SIMPLE) return;

        // LinkedHashMap keeps this insertion order, which is the order the parts are drawn in.
        Map<BodyPart, BodyPartData> parts = new LinkedHashMap<>();
        parts.put(BodyPart.HEAD, HeadData.getInstance());
        parts.put(BodyPart.ARM_RIGHT, ArmRightData.getInstance());
        parts.put(BodyPart.TORSO, TorsoData.getInstance());
        parts.put(BodyPart.LEG_RIGHT, LegRightData.getInstance());
        parts.put(BodyPart.LEG_LEFT, LegLeftData.getInstance());
        parts.put(BodyPart.ARM_LEFT, ArmLeftData.getInstance());

        // xMul places the icon within the free width (screen width minus 24), and the configured
        // offset is signed by xMod; with xMul 1, xMod -1, width 400 and offset 5, x is 376 - 5 =
        // 371. The y anchor works the same way with the 44-pixel height.
        int x = (int) (ClientConfigValues.getIconBigOrientation().xMul * (width -24)) + (ClientConfigValues.getIconBigX() * ClientConfigValues.getIconBigOrientation().xMod);
        int y = (int) (ClientConfigValues.getIconBigOrientation().yMul * (-44 + height)) + (ClientConfigValues.getIconBigY() * ClientConfigValues.getIconBigOrientation().yMod);

        for (Map.Entry<BodyPart, BodyPartData> entry: parts.entrySet()) {
            BodyPart part = entry.getKey();
            BodyPartData data = entry.getValue();
            double percent = data.getTotalDamage() / data.getMaxHealth();
            // The configured opacity is a percentage, so 75 becomes an alpha of 0.75.
            renderBodyPart(guiGraphics, part, x, y, 1, percent, data.getBlinkTicks(), entry.getValue().isDead(), data.getAbsorption(), ClientConfigValues.getIconBigOpacity() / 100.0);
        }

        // Uses the same pulsing alpha as the small indicator over the full 24x44 area;
        // requireNonNull throws if the second lookup returns null.
        if (player.m_21023_(ModEffects.NUMBNESS.get())) {
            double alpha = player.f_19797_;
            float level = Objects.requireNonNull(player.m_21124_(ModEffects.NUMBNESS.get())).m_19564_();
            alpha = (Math.cos(alpha / 10.0) + 1.0) / 2.0;
            alpha = alpha + 0.25 + level / 5.0f;
            renderTexture(guiGraphics, NUMB_BIG, x, y, 24, 44, 24, 44, 0,0, alpha);
        }
    };

    /**
     * PLAYER_MODEL variant with a 16x32 footprint. Each part is cut from the player's own skin and
     * tinted by damage instead of switching textures.
     */
    public static final IGuiOverlay HUD_HEALTH_ALT = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_()) return;
        if (!ClientConfigValues.getIconType().renderBig) return;
        if (ClientConfigValues.getIconBigType() != ClientConfig.IconBigType.PLAYER_MODEL) return;

        Map<BodyPart, BodyPartData> parts = new LinkedHashMap<>();
        parts.put(BodyPart.HEAD, HeadData.getInstance());
        parts.put(BodyPart.ARM_RIGHT, ArmRightData.getInstance());
        parts.put(BodyPart.TORSO, TorsoData.getInstance());
        parts.put(BodyPart.LEG_RIGHT, LegRightData.getInstance());
        parts.put(BodyPart.LEG_LEFT, LegLeftData.getInstance());
        parts.put(BodyPart.ARM_LEFT, ArmLeftData.getInstance());

        int x = (int) (ClientConfigValues.getIconBigOrientation().xMul * (width -16)) + (ClientConfigValues.getIconBigX() * ClientConfigValues.getIconBigOrientation().xMod);
        int y = (int) (ClientConfigValues.getIconBigOrientation().yMul * (-32 + height)) + (ClientConfigValues.getIconBigY() * ClientConfigValues.getIconBigOrientation().yMod);

        for (Map.Entry<BodyPart, BodyPartData> entry: parts.entrySet()) {
            BodyPart part = entry.getKey();
            BodyPartData data = entry.getValue();
            double percent = data.getTotalDamage() / data.getMaxHealth();
            renderBodyPartAlt(guiGraphics, part, x, y, 1, percent, data.getBlinkTicks(), entry.getValue().isDead(), data.getAbsorption(), ClientConfigValues.getIconBigOpacity() / 100.0);
        }
    };

    /**
     * Black vignette whose strength is kept in VignetteBloodlossDuration; it is also skipped when
     * m_21224_ is true.
     */
    public static final IGuiOverlay HUD_VIGNETTE_BLOOD_LOSS = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_() || player.m_21224_()) return;
        if (!ClientConfigValues.isVignetteVisible()) return;
        // Resets the colour to opaque white and enables standard blending first, because the
        // shader colour is global and earlier overlays leave tints behind.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        MobEffectInstance effectInstance = player.m_21124_(ModEffects.BLOOD_LOSS.get());
        float duration = VignetteBloodlossDuration.getDuration();
        // Since && binds tighter than ||, this runs while BLOOD_LOSS has level 1 or more, or while
        // an earlier fade is still above zero, so the vignette fades out after the effect ends.
        if (effectInstance != null && effectInstance.m_19564_() >= 1 || duration > 0) {
            RenderSystem.setShaderTexture(0, TEXTURE_VIGNETTE);
            int amplifier = 0;
            if (effectInstance != null) amplifier = effectInstance.m_19564_();

            // Below level 1 the duration drops by 1/(SEC*60) per call; otherwise it rises by that
            // step while under 1.3, so it can end just past 1.3.
            if (amplifier < 1) {
                VignetteBloodlossDuration.addDuration((-1f / WnHealth.SEC / 60f));
            } else {
                if (duration < 1.3) {
                    VignetteBloodlossDuration.addDuration((1f / WnHealth.SEC /60f));
                }
            }
            // The alpha is the duration read before this call's change, so each step shows from
            // the next frame.
            RenderSystem.setShaderColor(0f, 0f, 0f, duration);
            guiGraphics.m_280163_(TEXTURE_VIGNETTE, 0, 0, 0f, 0f, width, height, width, height);
        }
    };

    /**
     * Red cross vignette driven by PAIN, with its strength kept in VignettePainDuration.
     */
    public static final IGuiOverlay HUD_VIGNETTE_PAIN = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_() || player.m_21224_()) return;
        if (!ClientConfigValues.isVignetteVisible()) return;
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        MobEffectInstance effectInstance = player.m_21124_(ModEffects.PAIN.get());
        float duration = VignettePainDuration.getDuration();
        if (effectInstance != null || duration > 0f) {
            RenderSystem.setShaderTexture(0, TEXTURE_VIGNETTE_CROSS);
            int amplifier = 0;
            // Adding 1 makes any active PAIN count as at least 1, leaving 0 to mean no effect.
            if (effectInstance != null) amplifier = effectInstance.m_19564_() + 1;

            // Without the effect it fades by 1/(SEC*5) per call; with it, it rises until it
            // reaches 0.15 times amplifier, for example 0.3 at level 1.
            if (amplifier < 1) {
                VignettePainDuration.addDuration((-1f / WnHealth.SEC / 5f));
            } else {
                if (duration < amplifier * 0.15) {
                    VignettePainDuration.addDuration((1f / WnHealth.SEC / 5f));
                }
            }
            // Adds a sine wobble of amplitude 0.05 times amplifier to the local copy only, so the
            // stored duration is untouched and a fading vignette with amplifier 0 does not wobble.
            duration += (float) (Math.sin(player.f_19797_ / 10.0) * 0.05f * amplifier);
            RenderSystem.setShaderColor(1f, 0f, 0f, duration);
            guiGraphics.m_280163_(TEXTURE_VIGNETTE_CROSS, 0, 0, 0f, 0f, width, height, width, height);
        }
    };

    /**
     * Draws both layers on every call; when the duration is 0, both get alpha 0.
     */
    public static final IGuiOverlay HUD_VIGNETTE_DROWN = (gui, guiGraphics, partialTick, width, height) -> {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || player.m_7500_() || player.m_21224_()) return;
        if (!ClientConfigValues.isVignetteVisible()) return;
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        float duration = VignetteDrownDuration.getDuration();
        int drowning = VitalsData.getDrowning();
        RenderSystem.setShaderTexture(0, TEXTURE_VIGNETTE_CROSS);
        // Fading needs a positive duration, drowning below Vitals.AIR and a positive m_20146_. The
        // step -0.3/(drowning+1)/SEC shrinks as drowning grows: 0 gives -0.3/SEC and 2 gives
        // -0.1/SEC. It rises by 1/(SEC*10) only when drowning is at least 1 and m_20146_ is at
        // most 0.
        if (duration > 0 && drowning < Vitals.AIR && player.m_20146_() > 0) {
            VignetteDrownDuration.addDuration((float) (-0.3 / (drowning + 1) / WnHealth.SEC));
        } else if (drowning >= 1 && player.m_20146_() <= 0) {
            VignetteDrownDuration.addDuration((1f / WnHealth.SEC / 10f));
        }
        // A black cross layer at half the duration, then the plain vignette in white at a third,
        // both using the value read before this call's change.
        RenderSystem.setShaderColor(0f,0f,0f, duration / 2f);
        guiGraphics.m_280163_(TEXTURE_VIGNETTE_CROSS, 0, 0, 0f, 0f, width, height, width, height);

        RenderSystem.setShaderTexture(0, TEXTURE_VIGNETTE);
        RenderSystem.setShaderColor(1f,1f,1f, duration / 3f);
        guiGraphics.m_280163_(TEXTURE_VIGNETTE, 0, 0, 0f, 0f, width, height, width, height);
    };

    /**
     * Draws one part as a sub-rectangle of a 24x44 sheet. The textureData x and y act as both the
     * screen offset from the icon origin and the texture offset, so each piece lines up with its
     * place in the full silhouette, and size scales every value. Parts without BodyPartTexture
     * data are skipped.
     */
    public static void renderBodyPart(GuiGraphics guiGraphics, BodyPart part, int x, int y, int size, double healthPercent, int blinkTicks, boolean isDead, float absorption, double alpha) {
        ResourceLocation texture = chooseTexture(BIG_TEXTURES, healthPercent, isDead);
        BodyPartTexture textureData = BodyPartTexture.byPart(part);
        if (textureData == null) return;
        renderTexture(guiGraphics, texture,
                x + textureData.x * size, y + textureData.y * size,
                textureData.width * size, textureData.height * size,
                24 * size, 44 * size,
                textureData.x * size, textureData.y * size, alpha);
        // The absorption, damaged and blink layers use the full-alpha overload, so they ignore the
        // configured opacity.
        if (absorption > 0) {
            texture = BIG_TEXTURES[7];
            renderTexture(guiGraphics, texture,
                    x + textureData.x * size, y + textureData.y * size,
                    textureData.width * size, textureData.height * size,
                    24 * size, 44 * size,
                    textureData.x * size, textureData.y * size);
        }
        // A destructed part gets the damaged layer and returns at once, so it shows no blink
        // layer.
        if (DestructedPartsData.isDestructed(Minecraft.m_91087_().f_91074_.m_20148_(), part)) {
            texture = BIG_TEXTURES[5];
            renderTexture(guiGraphics, texture,
                    x + textureData.x * size, y + textureData.y * size,
                    textureData.width * size, textureData.height * size,
                    24 * size, 44 * size,
                    textureData.x * size, textureData.y * size);
            return;
        }
        // Positive blink ticks pick the damaged layer and negative ones the healing layer.
        if (blinkTicks != 0) {
            texture = blinkTicks > 0 ? BIG_TEXTURES[5] : BIG_TEXTURES[6];
            renderTexture(guiGraphics, texture,
                    x + textureData.x * size, y + textureData.y * size,
                    textureData.width * size, textureData.height * size,
                    24 * size, 44 * size,
                    textureData.x * size, textureData.y * size);
        }
    }

    /**
     * Looks up the part's rectangle for the model type string from m_108564_, then draws that
     * region of the 64x64 texture from m_108560_ at the part's texX/texY.
     */
    public static void renderBodyPartAlt(GuiGraphics guiGraphics, BodyPart part, int x, int y, int size, double healthPercent, int blinkTicks, boolean isDead, float absorption, double alpha) {
        AbstractClientPlayer clientPlayer = Minecraft.m_91087_().f_91074_;
        BodyPartTexture textureData = BodyPartTexture.byPart(part, BodyPartTexType.byString(clientPlayer.m_108564_()));
        if (textureData == null) return;
        float r = 1f;
        float g = 1f;
        float b = 1f;
        // An unhurt part stays white, and a positive ratio raises red and lowers green and blue,
        // so 0.5 gives (1.5, 0.25, 0.25); from 1 upward the colour is fixed at (0.25, 0, 0).
        if (healthPercent > 0) {
            r = (float) (1 + healthPercent);
            g = (float) (0.5 - healthPercent / 2d);
            b = (float) (0.5 - healthPercent / 2d);
        }
        if (healthPercent >= 1) {
            r = .25f; g = .0f; b = .0f;
        }
        renderAltTexture(guiGraphics, Minecraft.m_91087_().f_91074_.m_108560_(),
                x + textureData.x * size, y + textureData.y * size,
                textureData.width * size, textureData.height * size,
                64 * size, 64 * size,
                textureData.texX * size, textureData.texY * size,
                r, g, b, alpha
        );
    }

    /**
     * Maps a damage ratio to indices 0-4, with isDead forcing 4. Bounds are 0 or below, below
     * 0.33, below 0.66, below 1, then the rest, so exactly 0.33 picks index 2; the array needs at
     * least five entries.
     */
    public static ResourceLocation chooseTexture(ResourceLocation[] textures, double percent, boolean isDead) {
        if (isDead) {
            return textures[4];
        }
        if (percent <= 0) {
            return textures[0];          // Good
        } else if (percent < 0.33) {
            return textures[1];          // Normal
        } else if (percent < 0.66) {
            return textures[2];          // Bad
        } else if (percent < 1) {
            return textures[3];          // Critical
        } else {
            return textures[4];          // Dead
        }
    }

    /**
     * Sets the shader, a white colour with the given alpha, default blending and texture slot 0,
     * then draws; the colour stays set after the call.
     */
    public static void renderTexture(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int texWidth, int texHeight, int texXOffset, int texYOffset, double alpha) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1f, 1f, 1f, (float) alpha);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderTexture(0, texture);
        guiGraphics.m_280163_(texture, x, y, texXOffset, texYOffset, width, height, texWidth, texHeight);
    }

    /**
     * Full-alpha overload.
     */
    public static void renderTexture(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int texWidth, int texHeight, int texXOffset, int texYOffset) {
        renderTexture(guiGraphics, texture, x, y, width, height, texWidth, texHeight, texXOffset, texYOffset, 1);
    }

    /**
     * Like renderTexture but with an RGB tint, used for the skin-based icon.
     */
    public static void renderAltTexture(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int texWidth, int texHeight, int texXOffset, int texYOffset, float r, float g, float b, double alpha) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(r, g, b, (float) alpha);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderTexture(0, texture);
        guiGraphics.m_280163_(texture, x, y, texXOffset, texYOffset, width, height, texWidth, texHeight);
    }
}
