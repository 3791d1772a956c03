// Stand-in for Minecraft's AbstractContainerMenu (not the game's code): slots, the carried stack and clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A click on a slot: PICKUP takes, places, merges or swaps with the cursor; QUICK_MOVE shift-moves. */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP and QUICK_MOVE act in this stub, and the other click types do nothing; the
        // game handles them all and repeats quickMoveStack while the slot still holds the same
        // item.
        if (type == ClickType.QUICK_MOVE) {
            if (slotId >= 0) quickMoveStack(player, slotId);
            return;
        }
        if (type != ClickType.PICKUP) return;
        if (slotId == -999) {
            // Both buttons drop the whole carried stack here, while the game drops a single item
            // on a right click.
            if (!carried.m_41619_()) player.m_36176_(carried, true);
            carried = ItemStack.f_41583_;
            return;
        }
        if (slotId < 0) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.mayPlace(carried)) {
                int amount = button == 0 ? carried.getCount() : 1;
                // The stub places the amount with no cap at the slot's or the item's stack size,
                // unlike the game.
                slot.set(carried.copyWithCount(amount));
                carried.m_41774_(amount);
                if (carried.m_41619_()) carried = ItemStack.f_41583_;
            }
        } else if (carried.m_41619_()) {
            int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
            carried = inSlot.copyWithCount(amount);
            inSlot.m_41774_(amount);
            if (inSlot.m_41619_()) slot.set(ItemStack.f_41583_);
        } else if (inSlot.m_41720_() == carried.m_41720_()) {
            int amount = Math.min(button == 0 ? carried.getCount() : 1, inSlot.getMaxStackSize() - inSlot.getCount());
            inSlot.grow(amount);
            carried.m_41774_(amount);
            if (carried.m_41619_()) carried = ItemStack.f_41583_;
        } else {
            slot.set(carried);
            carried = inSlot;
        }
    }

    /** Moves the stack into slots start..end-1 (merging first), as the game's shift-click does. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.m_7993_();
                if (pass == 0 && !here.m_41619_() && here.m_41720_() == stack.m_41720_()) {
                    int amount = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                    if (amount > 0) {
                        here.grow(amount);
                        stack.m_41774_(amount);
                        moved = true;
                    }
                } else if (pass == 1 && here.m_41619_() && slot.mayPlace(stack)) {
                    slot.set(stack.copyWithCount(stack.getCount()));
                    stack.m_41764_(0);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** On close the carried stack goes back into the inventory, or is dropped when it does not fit. */
    public void removed(Player player) {
        if (!carried.m_41619_() && !player.m_9236_().f_46443_) {
            if (!player.m_150109_().add(carried)) player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }
}
