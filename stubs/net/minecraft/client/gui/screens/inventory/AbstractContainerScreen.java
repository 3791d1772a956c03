// Stand-in for Minecraft's container screen (not the game's code): a menu's slots, carried stack, labels and slot clicks.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int titleLabelX = 8;
    protected int f_97729_ = 6;
    protected int inventoryLabelX = 8;
    protected int f_97731_;
    protected final T f_97732_;
    protected final Component playerInventoryTitle;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventoryTitle = Component.m_237115_("container.inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public int getGuiLeft() { return f_97735_; }

    public int getGuiTop() { return f_97736_; }

    public int getXSize() { return f_97726_; }

    public T m_6262_() { return f_97732_; }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        g.drawString(f_96547_, f_96539_, f_97735_ + titleLabelX, f_97736_ + f_97729_, 0x404040, false);
        g.drawString(f_96547_, playerInventoryTitle, f_97735_ + inventoryLabelX, f_97736_ + f_97731_, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        hoveredSlot = null;
        for (Slot slot : f_97732_.slots) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            g.m_280480_(slot.m_7993_(), x, y);
            g.m_280370_(f_96547_, slot.m_7993_(), x, y);
            if (isHovering(slot, mouseX, mouseY)) {
                hoveredSlot = slot;
                g.fill(x, y, x + 16, y + 16, 0x80FFFFFF);
            }
        }
        renderLabels(g, mouseX, mouseY);
        ItemStack carried = f_97732_.m_142621_();
        if (!carried.m_41619_()) {
            g.m_280480_(carried, mouseX - 8, mouseY - 8);
            g.m_280370_(f_96547_, carried, mouseX - 8, mouseY - 8);
        }
    }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - f_97735_;
        double y = mouseY - f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && hoveredSlot != null && hoveredSlot.m_6657_()) {
            g.renderTooltip(f_96547_, hoveredSlot.m_7993_(), mouseX, mouseY);
        }
    }

    @Override
    public void tick() {
        m_181908_();
    }

    protected void m_181908_() {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        for (Slot slot : f_97732_.slots) {
            if (isHovering(slot, mouseX, mouseY)) {
                // Only a plain PICKUP of the slot under the mouse is sent, whereas the game's
                // screen also handles shift-clicks, drag splitting, throwing and clicks outside
                // the window.
                f_96541_.gameMode.handleInventoryMouseClick(f_97732_.containerId, slot.index, button, ClickType.PICKUP, f_96541_.f_91074_);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // The key is fixed to E here, whereas the game closes on whatever key is bound to the
        // inventory.
        if (keyCode == InputConstants.KEY_E) {
            m_7379_();
            return true;
        }
        return false;
    }

    @Override
    public void m_7379_() {
        if (f_96541_.f_91074_ != null) f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
