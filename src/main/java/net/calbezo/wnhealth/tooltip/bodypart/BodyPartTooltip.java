/*
 * Carries a BodyPart for a tooltip; BodyPartClientTooltip, registered by TooltipCreate, reads it
 * through getBodyPart to draw.
 */
package net.calbezo.wnhealth.tooltip.bodypart;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class BodyPartTooltip implements TooltipComponent {
    private final BodyPart bodyPart;

    public BodyPartTooltip(BodyPart bodyPart) {
        this.bodyPart = bodyPart;
    }

    public BodyPart getBodyPart() {
        return bodyPart;
    }
}
