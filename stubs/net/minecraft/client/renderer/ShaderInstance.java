// Stand-in for Minecraft's ShaderInstance (not the game's code): a shader known by name.
package net.minecraft.client.renderer;

public record ShaderInstance(String getName) {
}
