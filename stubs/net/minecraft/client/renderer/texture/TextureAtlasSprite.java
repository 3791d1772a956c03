// Stand-in for Minecraft's TextureAtlasSprite (not the game's code): a sprite known by its texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
