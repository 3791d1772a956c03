/*
 * Wraps one HealingItem as a TooltipComponent, so HealingItemClientTooltip can read it back and
 * draw an icon for each of its healing entries.
 */
package net.calbezo.wnhealth.tooltip.healing;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemTooltip implements TooltipComponent {

    private final HealingItem healingItem;

    public HealingItemTooltip(HealingItem healingItem) {
        this.healingItem = healingItem;
    }

    public HealingItem getHealingItem() {
        return healingItem;
    }

}
