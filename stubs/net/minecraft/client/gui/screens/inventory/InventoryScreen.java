// Stand-in for Minecraft's inventory screen (not the game's code): only its entity-in-GUI drawing helper.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {}

    /** Outlines the entity's box standing at (x, y), scale pixels a block, and hands it to the entity renderer. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        // Ignores the mouse position here; Minecraft turns the entity toward it.
        int height = Math.round(entity.m_20206_() * scale);
        int width = Math.max(1, height / 3);
        g.renderOutline(x - width / 2, y - height, width, height, 0xFFFFFFFF);
        Minecraft.m_91087_().getEntityRenderDispatcher().render(entity);
    }
}
