// Stand-in for Minecraft's client tooltip part (not the game's code): one sized piece of a tooltip box.
package net.minecraft.client.gui.screens.inventory.tooltip;

import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public interface ClientTooltipComponent {
    int m_142103_();

    int m_142069_(Font font);

    default void renderText(Font font, int x, int y, GuiGraphics graphics) {}

    default void m_183452_(Font font, int x, int y, GuiGraphics graphics) {}

    /** Through the factory registered for the component's class (or a superclass). */
    static ClientTooltipComponent create(TooltipComponent component) {
        for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
            Function<TooltipComponent, ClientTooltipComponent> factory = RegisterClientTooltipComponentFactoriesEvent.getFactory(c);
            if (factory != null) return factory.apply(component);
        }
        throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass().getName());
    }
}
