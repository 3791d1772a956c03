/*
 * Lets a widget draw its own tooltip, which HealthScreen calls after rendering.
 */
package net.calbezo.wnhealth.screen.health;

import net.minecraft.client.gui.GuiGraphics;

public interface HealthScreenTooltip {

    void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY);
}
