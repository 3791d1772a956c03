// Stand-in for Mojang's Blaze3D window (not the game's code): framebuffer size and GUI scale, no real window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final double guiScale;

    public Window(int framebufferWidth, int framebufferHeight, double guiScale) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.guiScale = guiScale;
    }

    public int m_85442_() { return framebufferHeight; }

    public double m_85449_() { return guiScale; }

    public int getGuiScaledWidth() { return (int) Math.ceil(framebufferWidth / guiScale); }

    public int getGuiScaledHeight() { return (int) Math.ceil(framebufferHeight / guiScale); }
}
