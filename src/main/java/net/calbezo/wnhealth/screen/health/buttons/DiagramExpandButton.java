/*
 * Draws a 20x18 button from the screen's shared texture, using the sprite at column 256, row 53,
 * or the one a button-height lower (row 71) when m_198029_ is true; what a press does comes from
 * the caller's onPress.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.screen.health.HealthScreen;

public class DiagramExpandButton extends Button {
    protected final HealthScreen PARENT;

    public DiagramExpandButton(int x, int y, OnPress onPress, HealthScreen parent) {
        super(x, y, 20, 18, Component.m_237119_(), onPress, f_252438_);
        PARENT = parent;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {

        int offset = m_198029_() ? f_93619_ : 0;
        guiGraphics.m_280163_(PARENT.TEXTURE, this.m_252754_(), this.m_252907_(), 256, 53 + offset, f_93618_, f_93619_, PARENT.TEX_W, PARENT.TEX_H);
    }
}
