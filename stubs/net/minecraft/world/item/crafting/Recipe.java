// Stand-in for Minecraft's Recipe (not the game's code): an id, its type and its result.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C> {
    ResourceLocation getId();
}
