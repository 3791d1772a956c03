/*
 * A diagram hotspot over one body part, whose bounds are the part's texture rectangle for the
 * player's model, scaled by 3 from the given origin. Clicks do nothing and play no sound. While
 * m_198029_() is false it draws a half-transparent 9-pixel health icon that fills from the bottom
 * and shifts a few pixels with the cursor. The tooltip lists the part's name, health, absorption
 * and nonzero damage types.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.hud.BodyPartTexType;
import net.calbezo.wnhealth.hud.BodyPartTexture;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.screen.health.HealthScreenTooltip;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.tooltip.bodypart.BodyPartTooltip;

public class BodyPartButton extends Button implements HealthScreenTooltip {
    public final BodyPart bodyPart;
    public final HealthScreen parent;
    public final ResourceLocation texture;

    public BodyPartButton(int xPos, int yPos, BodyPart bodyPart, HealthScreen parent) {
        // The same byPart lookup runs for each of x, y, width and height, each times 3; a 4 by 12
        // rectangle at (4, 8) becomes 12 by 36 at the origin plus (12, 24).
        super(
                Button.m_253074_(Component.m_237119_(), button -> {
                                })
                        .m_252987_(
                                xPos + BodyPartTexture.byPart(bodyPart, BodyPartTexType.byString(Minecraft.m_91087_().f_91074_.m_108564_())).x * 3,
                                yPos + BodyPartTexture.byPart(bodyPart, BodyPartTexType.byString(Minecraft.m_91087_().f_91074_.m_108564_())).y * 3,
                                BodyPartTexture.byPart(bodyPart, BodyPartTexType.byString(Minecraft.m_91087_().f_91074_.m_108564_())).width * 3,
                                BodyPartTexture.byPart(bodyPart, BodyPartTexType.byString(Minecraft.m_91087_().f_91074_.m_108564_())).height * 3
                        )
        );
        this.bodyPart = bodyPart;
        this.parent = parent;
        this.texture = Minecraft.m_91087_().f_91074_.m_108560_();
    }

    @Override
    public void m_7435_(SoundManager soundManager) {
        // Does nothing, avoids button press sound
    }

    @Override
    public void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY) {

        if (!f_93622_) return;
        // Render another custom tooltip

        var data = bodyPart.getInstance();

        List<Component> components = new ArrayList<>();

        // The first line uses the lower-cased name(), and the health line after it rounds up, so
        // 12.2 of 20 reads 13/20.
        components.add(Component.m_237115_("part.wnhealth." + bodyPart.name().toLowerCase()));

        // Health, rendered like this: 500/1000
        components.add(
                Component.m_237113_("   ").m_7220_(
                        Component.m_237115_("menu.wnhealth.health_amount").m_130946_(
                                ((int) Math.ceil(data.getHealth()) + "/" + data.getMaxHealth())
                        ).m_130940_(ChatFormatting.GRAY)
                )
        );

        // Absorption
        if (data.getAbsorption() > 0) {

            components.add(
                    Component.m_237113_("   ").m_7220_(
                            Component.m_237115_("effect.minecraft.absorption").m_130946_(
                                    ": " + (int) Math.ceil(data.getAbsorption())
                            ).m_130940_(ChatFormatting.GRAY)
                    )
            );
        }

        // Damage types
        for (var type : DamageTypeClient.getList()) {

            if (data.getDamage(type) > 0) {
                // Amounts are cut to int for display, so 0.5 damage passes the check but reads 0.
                components.add(
                        Component.m_237113_("   ").m_130946_((int) data.getDamage(type) + " ").m_7220_(
                                Component.m_237115_("damage_type.wnhealth." + type.name().toLowerCase())
                        ).m_130940_(ChatFormatting.GRAY)
                );
            }
        }

        // BodyPartTooltip goes in as the extra tooltip component drawn with the text lines.
        guiGraphics.m_280677_(Minecraft.m_91087_().f_91062_, components, Optional.of(new BodyPartTooltip(bodyPart)), mouseX, mouseY);
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int xMouse, int yMouse, float partialTick) {
        if (m_198029_()) return;

        BodyPartData instance = bodyPart.getInstance();

        // Horizontal shift is the cursor's offset from the left edge in 25-pixel steps, held to
        // -2..2; 60 right gives 2, and 30 left gives -1 since division truncates toward zero.
        int xDiff = (xMouse - this.m_252754_()) / 25;
        xDiff = Math.min(xDiff, 2);
        xDiff = Math.max(xDiff, -2);

        // Vertical shift uses 15-pixel steps held to 3..9, so the icon sits at least 3 pixels
        // below centre; 50 above gives -3, raised to 3.
        int yDiff = (yMouse - this.m_252907_()) / 15;
        yDiff = Math.min(yDiff, 9);
        yDiff = Math.max(yDiff, 3);

        // Applying transparency shader
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);
        RenderSystem.enableBlend();

        // Empty rows of the icon: full health gives 9 - 9 = 0, half gives 9 - (int)(4 + 1) = 4,
        // and zero gives 8, leaving one filled row.
        int emptyHeight = 9 - (int) ((instance.getHealth() / instance.getMaxHealth()) * 8 + 1);

        // Texture represents the hp value for a specific bodypart
        guiGraphics.m_280163_(
                parent.TEXTURE,
                this.m_252754_() + this.f_93618_ / 2 - 4 + xDiff,
                this.m_252907_() - 4 + this.f_93619_ / 2 + yDiff + emptyHeight,
                265,
                26 + emptyHeight,
                9,
                9 - emptyHeight,
                parent.TEX_W,
                parent.TEX_H);

        // The top emptyHeight rows come from u 256, completing the 9-pixel square above the part
        // drawn from u 265.
        guiGraphics.m_280163_(
                parent.TEXTURE,
                this.m_252754_() + this.f_93618_ / 2 - 4 + xDiff,
                this.m_252907_() - 4 + this.f_93619_ / 2 + yDiff,
                256,
                26,
                9,
                emptyHeight,
                parent.TEX_W,
                parent.TEX_H);

        // Absorption
        if (instance.getAbsorption() > 0) {

            // Any absorption lays the full u 310 icon over the health icon.
            guiGraphics.m_280163_(
                    parent.TEXTURE,
                    this.m_252754_() + this.f_93618_ / 2 - 4 + xDiff,
                    this.m_252907_() - 4 + this.f_93619_ / 2 + yDiff,
                    310,
                    26,
                    9,
                    9,
                    parent.TEX_W,
                    parent.TEX_H);
        }
        // Reverting shader
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
