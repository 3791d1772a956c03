// Stand-in for Minecraft's player Inventory (not the game's code): 36 main slots, 4 armor, 1 off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory implements net.minecraft.world.Container {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] slots = new ItemStack[41];
    public final Player player;
    public int f_35977_;

    public Inventory(Player player) {
        this.player = player;
        java.util.Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        slots[index] = stack;
    }

    public ItemStack getSelected() {
        return slots[f_35977_];
    }

    /** Armor by slot: 0 feet, 1 legs, 2 chest, 3 head. */
    public ItemStack m_36052_(int slot) {
        return slots[36 + slot];
    }

    /** Merges into matching stacks, then fills the first empty main slot; true when all of it fit. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack here = slots[i];
            // Item alone decides a match here; the game also requires equal tags.
            if (!here.m_41619_() && here.getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (slots[i].m_41619_()) {
                slots[i] = stack.m_41777_();
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < slots.length; i++) slots[i] = other.slots[i].m_41777_();
        f_35977_ = other.f_35977_;
    }
}
