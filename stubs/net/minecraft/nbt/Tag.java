// Stand-in for Minecraft's NBT (not the game's code).
package net.minecraft.nbt;

public interface Tag {
}
