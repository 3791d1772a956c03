// Stand-in for Forge's registry interface (not the real library).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation id);

    ResourceLocation getKey(V value);

    ResourceLocation getRegistryName();
}
