/*
 * Holds a list of item stacks and a height; DamageClientTooltip reads both to size its area and
 * place its row of stacks.
 */
package net.calbezo.wnhealth.tooltip.damage;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class DamageTooltip implements TooltipComponent{

    private final List<ItemStack> itemStacks;
    private final int height;

    public DamageTooltip(List<ItemStack> itemStacks, int height) {
        // The list is kept by reference, so changes the caller makes later show up when the stacks
        // are drawn.
        this.itemStacks = itemStacks;
        this.height = height;
    }

    public List<ItemStack> getItemStacks() {
        return itemStacks;
    }

    public int getHeight() {
        return height;
    }

}
