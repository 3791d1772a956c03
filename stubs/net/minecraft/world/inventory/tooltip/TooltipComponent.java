// Stand-in for Minecraft's tooltip data marker (not the game's code): data a client tooltip factory draws.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
