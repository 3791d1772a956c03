// Stand-in for Minecraft's options list (not the game's code): rows of option buttons between y0 and y1 that scroll.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public class OptionsList implements GuiEventListener, Renderable, NarratableEntry {
    private final Minecraft minecraft;
    private final int width;
    private final int y0;
    private final int y1;
    private final int itemHeight;
    private final List<List<AbstractWidget>> rows = new ArrayList<>();
    private double scrollAmount;
    private AbstractWidget focused;

    public OptionsList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    private AbstractWidget widget(OptionInstance<?> option, int x, int w) {
        // The options object is passed as null here, whereas the game's list hands createButton
        // the client's options.
        AbstractWidget widget = option.createButton(null, x, 0, w);
        return widget;
    }

    /** One 310-wide row; returns its index. */
    public int m_232528_(OptionInstance<?> option) {
        rows.add(List.of(widget(option, width / 2 - 155, 310)));
        layout();
        return rows.size() - 1;
    }

    /** Two 150-wide options side by side; the second may be null. */
    public void m_232530_(OptionInstance<?> left, OptionInstance<?> right) {
        List<AbstractWidget> row = new ArrayList<>();
        row.add(widget(left, width / 2 - 155, 150));
        if (right != null) row.add(widget(right, width / 2 + 5, 150));
        rows.add(row);
        layout();
    }

    public int getRowCount() { return rows.size(); }

    public int getMaxScroll() { return Math.max(0, rows.size() * itemHeight + 4 - (y1 - y0 - 4)); }

    public double getScrollAmount() { return scrollAmount; }

    public void setScrollAmount(double amount) {
        scrollAmount = Math.max(0, Math.min(getMaxScroll(), amount));
        layout();
    }

    /** Places each row and shows only rows wholly between y0 and y1. */
    private void layout() {
        for (int i = 0; i < rows.size(); i++) {
            int top = y0 + 4 + i * itemHeight - (int) scrollAmount;
            for (AbstractWidget w : rows.get(i)) {
                w.m_253211_(top);
                w.f_93624_ = top >= y0 && top + w.getHeight() <= y1;
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        layout();
        // A flat translucent fill, whereas the game's list draws a textured background and a
        // scrollbar.
        g.fill(0, y0, width, y1, 0x80000000);
        for (List<AbstractWidget> row : rows) {
            for (AbstractWidget w : row) w.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY < y1 && mouseX >= 0 && mouseX < width;
    }

    private AbstractWidget widgetAt(double mouseX, double mouseY) {
        if (!isMouseOver(mouseX, mouseY)) return null;
        for (List<AbstractWidget> row : rows) {
            for (AbstractWidget w : row) if (w.isMouseOver(mouseX, mouseY)) return w;
        }
        return null;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        AbstractWidget w = widgetAt(mouseX, mouseY);
        if (w == null || !w.mouseClicked(mouseX, mouseY, button)) return false;
        focused = w;
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        AbstractWidget w = focused != null ? focused : widgetAt(mouseX, mouseY);
        return w != null && w.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        setScrollAmount(scrollAmount - delta * itemHeight / 2.0);
        return true;
    }
}
