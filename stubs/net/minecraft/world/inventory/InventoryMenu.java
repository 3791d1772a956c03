// Stand-in for Minecraft's InventoryMenu (not the game's code): the menu a player has open when none other is.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        // No slots are added; the game's menu has 46.
        super(null, 0);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
