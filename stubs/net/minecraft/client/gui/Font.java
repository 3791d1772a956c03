// Stand-in for Minecraft's font (not the game's code): fixed glyph advances; GuiGraphics draws the glyphs.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int charWidth(char c) {
        // Real glyph widths vary per character.
        return c == ' ' ? 4 : 6;
    }

    public int width(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) w += charWidth(text.charAt(i));
        return w;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
