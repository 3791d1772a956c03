// Stand-in for Minecraft's button base (not the game's code): a widget that is pressed on click, drawn as a box with its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Clicks press it as in the game, but it is drawn as flat filled boxes, not the game's textured
 * button sprite.
 */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int border = !f_93623_ ? 0xFF303030 : m_198029_() ? 0xFFFFFFFF : 0xFF000000;
        g.fill(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, border);
        g.fill(m_252754_() + 1, m_252907_() + 1, m_252754_() + f_93618_ - 1, m_252907_() + f_93619_ - 1, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91062_ != null) {
            g.m_280653_(mc.f_91062_, getMessage(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
        }
    }
}
