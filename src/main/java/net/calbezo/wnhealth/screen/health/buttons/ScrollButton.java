/*
 * Draws the list's scroll thumb and turns drags on it into scroll steps for the parent screen.
 * Each frame it repositions itself from the parent's scroll values, so its y is derived state
 * anchored to startY, captured at construction.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.calbezo.wnhealth.screen.health.HealthScreen;

public class ScrollButton extends Button {
    /**
     * Top of the track, guiTop + 8, fixed at construction.
     */
    final int startY;
    HealthScreen PARENT;
    ResourceLocation TEXTURE;

    public ScrollButton(int x, HealthScreen parent) {
        super(x, parent.getGuiTop() + 8, 12, 15, Component.m_237119_(), button -> {}, f_252438_);
        PARENT = parent;
        TEXTURE = parent.TEXTURE;
        startY = this.m_252907_();
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        int offset = 0;
        // Move the thumb with the scroll position; grey it out when nothing can scroll
        if (PARENT.getMaxScroll() < 0) {
            // The thumb travels up to 7 * 12.8 = 89.6 pixels below startY, scaled by getScrollY()
            // / getMaxScroll(); the sum is truncated to an int.
            m_253211_((int)(startY + PARENT.getScrollY() / PARENT.getMaxScroll() * 7 * 12.8));
        }
        else {
            offset = f_93618_;
            m_253211_(startY);
        }
        guiGraphics.m_280163_(PARENT.TEXTURE, this.m_252754_(), this.m_252907_(), 256 + offset, 89, f_93618_, f_93619_, PARENT.TEX_W, PARENT.TEX_H);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Every drag event moves one step whatever its distance: downward drags pass -1, all
        // others 1.
        int delta = dragY > 0 ? -1 : 1;
        PARENT.m_6050_(mouseX, mouseY, delta);
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_7435_(SoundManager soundManager) {}
}
