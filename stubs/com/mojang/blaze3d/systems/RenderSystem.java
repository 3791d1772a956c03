// Stand-in for Mojang's Blaze3D render state (not the game's code): holds the state GuiGraphics paints with.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static ShaderInstance shader;
    private static boolean blend;
    private static int[] scissor;

    private RenderSystem() {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() { return shaderColor.clone(); }

    /**
     * Only records the flag; the real call also enables GL blending.
     */
    public static void enableBlend() { blend = true; }

    /** Source-over alpha blending, the only way GuiGraphics paints. */
    public static void defaultBlendFunc() {}

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }

    /** Framebuffer pixels, y counted from the bottom edge. */
    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[] {x, y, Math.max(0, width), Math.max(0, height)};
    }

    public static void disableScissor() { scissor = null; }

    /** {x, y, width, height} in framebuffer pixels from the bottom, or null when off. */
    public static int[] getScissor() { return scissor == null ? null : scissor.clone(); }
}
