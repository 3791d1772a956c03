/*
 * Base row for the health screen list: a 144x13 button with a no-op press action that draws one of
 * two background sprites and clips its drawing to the list area. Subclasses choose the sprite
 * through isLast and refresh their state through adaptActive, which by default ties f_93624_ to
 * whether the row lies inside the visible band.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.screen.health.HealthScreen;

public class HealthScreenElement extends Button {
    protected final HealthScreen parent;
    protected boolean isExpanded;

    public HealthScreenElement(int x, int y, HealthScreen parent) {
        super(x, y, 144, 13, Component.m_237119_(), button -> {}, f_252438_);
        this.parent = parent;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        if (!this.f_93624_) return;

        // isLast rows use the sprite at row 0, others the one 13 pixels below it.
        int offset = isLast() ? 0 : f_93619_;

        enableScissor();
        guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_(), this.m_252907_(), 256, offset, f_93618_, f_93619_, parent.TEX_W, parent.TEX_H);

        RenderSystem.disableScissor();
    }

    public boolean isLast() {
        return isExpanded;
    }

    // Clips drawing to the scrollable list area of the screen
    protected void enableScissor() {
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc.m_91268_();
        double scale = window.m_85449_();

        int x = parent.getGuiLeft();
        int y = parent.getGuiTop() + 8;
        int width = parent.getXSize();
        int height = 102;

        int scissorX = (int) (x * scale);
        // Scissor coordinates count up from the framebuffer's bottom, so after scaling GUI units
        // by the window scale, the box's bottom edge is flipped against window.m_85442_().
        int scissorY = (int) (window.m_85442_() - (y + height) * scale);
        int scissorWidth = (int) (width * scale);
        int scissorHeight = (int) (height * scale);

        RenderSystem.enableScissor(scissorX, scissorY, scissorWidth, scissorHeight);
    }

    public void adaptActive() {
        f_93624_ = isCorrectPlace();
    }

    public boolean isCorrectPlace() {
        int min = 7;
        int max = 112;
        // Strict bounds: with getGuiTop() 40 a row is in place for y from 48 to 151.
        return this.m_252907_() > min + parent.getGuiTop() && this.m_252907_() < max + parent.getGuiTop();
    }
}
