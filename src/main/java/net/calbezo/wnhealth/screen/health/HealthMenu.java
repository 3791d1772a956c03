package net.calbezo.wnhealth.screen.health;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;
import net.calbezo.wnhealth.screen.ModMenuTypes;

/**
 * The menu behind the health screen: the player's inventory below the damage rows, right of the
 * body diagram, and the healing item being applied on the cursor.
 */
public class HealthMenu extends AbstractContainerMenu {
    /**
     * The body diagram is the panel's left 80 pixels; the inventory grid starts 8 pixels into the
     * 176 pixels right of it.
     */
    private static final int DIAGRAM_WIDTH = 80;
    /**
     * The grid's left edge is 80 + 8 = 88 pixels from the panel's left edge.
     */
    private static final int INVENTORY_X = DIAGRAM_WIDTH + 8;

    /**
     * Client side: the server writes the used slot index into the opening packet.
     */
    public HealthMenu(int containerId, Inventory inventory, FriendlyByteBuf data) {
        // This reads exactly the one int that open writes, so both sides build their menu from the
        // same slot index.
        this(containerId, inventory, data.readInt());
    }

    /**
     * A slot index of 0 or more takes that slot's stack onto the cursor (40 is the off hand); a
     * negative one takes nothing.
     */
    public HealthMenu(int containerId, Inventory inventory, int slotIndex) {
        super(ModMenuTypes.HEALTH_MENU.get(), containerId);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory slots 9 to 35 form three rows of nine, 18 pixels apart, at y 136, 154
                // and 172. They become menu slots 0 to 26. For example, row 2, column 8 is
                // inventory slot 35 at x 88 + 144 = 232.
                this.addSlot(new Slot(inventory, col + row * 9 + 9, INVENTORY_X + col * 18, 136 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar holds inventory slots 0 to 8 and becomes menu slots 27 to 35. It sits at
            // y 194, which is 4 pixels below the last grid row (172 + 18 = 190).
            this.addSlot(new Slot(inventory, col, INVENTORY_X + col * 18, 194));
        }
        if (slotIndex >= 0) {
            // The stack goes onto the cursor before its slot is emptied. In the reverse order
            // getItem would return the empty stack and the item would be lost.
            this.setCarried(inventory.getItem(slotIndex));
            inventory.setItem(slotIndex, ItemStack.f_41583_);
        }
    }

    /**
     * Opens the health screen for the player. The slot index is written to the buffer so the
     * client can build the same menu.
     */
    public static void open(ServerPlayer player, int slotIndex) {
        // The lambda builds the server's menu and the buffer writer carries the same index to the
        // client. Both must use slotIndex, or the two sides would disagree about the cursor.
        NetworkHooks.openScreen(
                player,
                new SimpleMenuProvider(
                        (containerId, inventory, menuPlayer) -> new HealthMenu(containerId, inventory, slotIndex),
                        Component.m_237119_()
                ),
                data -> data.writeInt(slotIndex)
        );
    }

    /**
     * Without the diagram the panel loses its left 80 pixels, so every slot moves left by as much.
     */
    public void adaptSlots(boolean isDiagramVisible) {
        int offset = isDiagramVisible ? 0 : DIAGRAM_WIDTH;
        for (Slot slot : this.slots) {
            // Only x is recomputed, and y stays as set. The column is the container index mod 9,
            // which fits the grid (9 to 35) and the hotbar (0 to 8) alike. For example, slot 13 is
            // column 4: x 160 with the diagram shown, 80 without it.
            slot.f_40220_ = INVENTORY_X + slot.getContainerSlot() % 9 * 18 - offset;
        }
    }

    /**
     * Shift-click moves a stack between the main inventory (menu slots 0-26) and the hotbar (27-35).
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // The ranges follow the order the slots were added in the constructor. Adding or
        // reordering slots there has to move these bounds too.
        boolean moved = index < 27 ? this.moveItemStackTo(stack, 27, 36, false) : this.moveItemStackTo(stack, 0, 27, false);
        if (!moved) return ItemStack.f_41583_;
        // When the whole stack moved, the source slot is set to the empty stack.
        if (stack.m_41619_()) slot.set(ItemStack.f_41583_);
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
