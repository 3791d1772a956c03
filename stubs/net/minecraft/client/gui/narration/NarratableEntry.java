// Stand-in for Minecraft's narration marker (not the game's code): nothing is narrated here.
package net.minecraft.client.gui.narration;

/**
 * Empty here, unlike Minecraft's, which declares narration methods.
 */
public interface NarratableEntry {
}
