// Stand-in for Minecraft's RegistryAccess (not the game's code).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) {
        return Registry.byKey(key.location());
    }
}
