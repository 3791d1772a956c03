/*
 * Client-side drawing for a HealingItemTooltip: it reports 0 for both sizes, so it takes no space
 * of its own, and it draws one 9-by-9 icon per damage type in the healing map, in a column above
 * y.
 */
package net.calbezo.wnhealth.tooltip.healing;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemClientTooltip implements ClientTooltipComponent {

    private final HealingItemTooltip tooltip;

    public HealingItemClientTooltip(HealingItemTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int m_142103_() {
        return 0;
    }

    @Override
    public int m_142069_(Font font) {
        return 0;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        HealingItem healingItem = tooltip.getHealingItem();
        // The column starts 10 per entry above y, minus 1 more. For example, 3 types give -31, so
        // the icons sit at y-31, y-21 and y-11, and the last one ends just above y.
        int yOffset = -healingItem.healing().size() * 10 - 1;
        // The icons follow the map's key iteration order.
        for (DamageType damageType : healingItem.healing().keySet()) {
            guiGraphics.m_280163_(damageType.iconLocation(), x, y + yOffset, 0, 0, 9, 9, 18, 9);
            yOffset += 10;
        }
    }

}
