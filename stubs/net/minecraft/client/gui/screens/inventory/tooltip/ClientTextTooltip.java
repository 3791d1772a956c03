// Stand-in for Minecraft's text tooltip line (not the game's code): one line of a tooltip box.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.FormattedText;

public class ClientTextTooltip implements ClientTooltipComponent {
    private final FormattedText text;

    public ClientTextTooltip(FormattedText text) {
        this.text = text;
    }

    @Override
    public int m_142103_() { return 10; }

    @Override
    public int m_142069_(Font font) { return font.width(text); }

    @Override
    public void renderText(Font font, int x, int y, GuiGraphics graphics) {
        graphics.drawString(font, text, x, y, 0xFFFFFFFF, true);
    }
}
