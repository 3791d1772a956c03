/*
 * A list row that shows blood loss as a label, a percentage and a 9-pixel icon, visible only while
 * VitalsData reports blood loss above zero. Drawing runs between enableScissor and
 * RenderSystem.disableScissor, and the tooltip gives two translated lines.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.client.caps.VitalsData;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.screen.health.HealthScreenTooltip;

public class BloodLossButton extends HealthScreenElement implements HealthScreenTooltip {

    public BloodLossButton(int x, int y, HealthScreen parent) {
        super(x, y, parent);
    }

    @Override
    public void adaptActive() {
        f_93624_ = VitalsData.getBloodLoss() > 0;
        // Visibility depends on the data alone, while f_93623_ follows isCorrectPlace().
        f_93623_ = isCorrectPlace();
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int xMouse, int yMouse, float partialTick) {

        super.m_87963_(guiGraphics, xMouse, yMouse, partialTick);

        enableScissor();

        // Lost blood as a fraction of BLOOD, e.g. 3 of 12 gives 0.25.
        double bloodLossPercent = VitalsData.getBloodLoss() / VitalsData.BLOOD.get();

        // render texture
        guiGraphics.m_280163_(
                parent.TEXTURE,
                m_252754_() + f_93618_ - 10,
                m_252907_() + 1,
                256,
                35,
                9,
                9,
                parent.TEX_W,
                parent.TEX_H);

        // The u 265 icon covers the lower part in proportion to 1 - fraction; at 0.25 it starts
        // int(2.25) = 2 pixels down and is int(6.75) = 6 tall.
        guiGraphics.m_280163_(
                parent.TEXTURE,
                m_252754_() + f_93618_ - 10,
                m_252907_() + 1 + (int) (9 * bloodLossPercent),
                265,
                35 + (int) (9 * bloodLossPercent),
                9,
                (int) (9 * (1 - bloodLossPercent)),
                parent.TEX_W,
                parent.TEX_H);

        guiGraphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237115_("effect.wnhealth.blood_loss"), m_252754_() + 3, m_252907_() + 2, Color.WHITE.getRGB());
        String percentText = (int) (bloodLossPercent * 100) + "%";
        // The percent is right-aligned to the icon at 6 pixels per character, so 25% starts 18
        // pixels left of it.
        guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, percentText, m_252754_() + f_93618_ - 10 - percentText.length() * 6, m_252907_() + 2, ChatFormatting.GRAY.m_126665_());

        // Ends the clip so later widgets draw in full.
        RenderSystem.disableScissor();
    }

    @Override
    public void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (!f_93624_ || !f_93622_) return;

        List<Component> text = List.of(
                Component.m_237115_("menu.wnhealth.blood_loss.1"),
                Component.m_237115_("menu.wnhealth.blood_loss.2")
        );

        guiGraphics.m_280677_(Minecraft.m_91087_().f_91062_, text, Optional.empty(), mouseX, mouseY);
    }

    @Override
    public boolean isLast() {
        return true;
    }
}
