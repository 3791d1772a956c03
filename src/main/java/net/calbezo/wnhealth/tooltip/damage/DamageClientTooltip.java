/*
 * Client-side drawing for a DamageTooltip: it reads that tooltip's item stacks and stored height,
 * and lays the stacks out in one row, 16 units apart, along the bottom of that height.
 */
package net.calbezo.wnhealth.tooltip.damage;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;

public class DamageClientTooltip implements ClientTooltipComponent{

    private final DamageTooltip tooltip;

    public DamageClientTooltip(DamageTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int m_142103_() {
        return tooltip.getHeight();
    }

    @Override
    public int m_142069_(Font font) {
        // The width is 16 per stack, so 3 stacks give 48 and an empty list gives 0.
        return tooltip.getItemStacks().size() * 16;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
        List<ItemStack> itemStacks = tooltip.getItemStacks();
        int xOffset = 0;
        // The row sits 18 above the bottom of the stored height: a height of 30 draws the row at y
        // + 12, and a height below 18 draws it above y.
        int yOffset = tooltip.getHeight() - 18;
        for (ItemStack itemStack : itemStacks) {
            graphics.m_280480_(itemStack, x + xOffset, y + yOffset);
            graphics.m_280370_(Minecraft.m_91087_().f_91062_, itemStack, x + xOffset, y + yOffset);
            xOffset += 16;
        }
    }

}
