// Stand-in for Minecraft's Container (not the game's code).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack stack);
}
