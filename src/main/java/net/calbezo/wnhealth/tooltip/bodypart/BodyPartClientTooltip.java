/*
 * Draws a body part's status as a vertical column of 9-pixel icons. It shows a heart, then an
 * absorption icon when the part's absorption is positive. Last comes one icon for each damage
 * type, in DamageTypeClient order, whose damage on the part is above 0.
 */
package net.calbezo.wnhealth.tooltip.bodypart;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.resources.ResourceLocation;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.DamageType;

public class BodyPartClientTooltip implements ClientTooltipComponent {
    private final BodyPartTooltip tooltip;

    public BodyPartClientTooltip(BodyPartTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int m_142103_() {
        return 0;
    }

    @Override
    public int m_142069_(Font font) {
        return 0;
    }

    @Override
    public void m_183452_(Font font, int x, int y, GuiGraphics guiGraphics) {
        BodyPart bodyPart = tooltip.getBodyPart();

        // Drawing starts 1 pixel above y and each icon pushes the next one down 10, leaving a
        // 1-pixel gap. With absorption and two damaged types, the icons land at y-1, y+9, y+19 and
        // y+29.
        int yOffset = -1;

        guiGraphics.m_280163_(new ResourceLocation("wnhealth", "textures/icon/heart.png"),
                x, y + yOffset, 0, 0,
                9, 9, 9, 9);

        yOffset += 10;

        if (bodyPart.getInstance().getAbsorption() > 0) {
            guiGraphics.m_280163_(new ResourceLocation("wnhealth", "textures/icon/absorption.png"),
                    x, y + yOffset, 0, 0,
                    9, 9, 9, 9);

            yOffset += 10;
        }

        for(DamageType damageType : DamageTypeClient.getList()) {
            if(bodyPart.getInstance().getDamage(damageType) <= 0) continue;

            guiGraphics.m_280163_(damageType.iconLocation(),
                    x, y + yOffset, 0, 0,
                    9, 9, 18, 9);
            yOffset += 10;
        }
    }

    /**
     * Uses the same above-zero test as the render loop, so the count equals the number of damage
     * icons drawn.
     */
    private int getDamageTypeAmount() {
        int count = 0;
        for(DamageType damageType : DamageTypeClient.getList()) {
            if(tooltip.getBodyPart().getInstance().getDamage(damageType) > 0) count++;
        }
        return count;
    }
}
