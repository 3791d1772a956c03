// Stand-in for Minecraft's reload listener (not the game's code): reloads its data from the resources.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
