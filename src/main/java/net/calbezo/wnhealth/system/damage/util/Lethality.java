/*
 * A hit is lethal only if its amount reaches minDamage and the world's difficulty value is at
 * least that of minDiff.
 */
package net.calbezo.wnhealth.system.damage.util;

import net.minecraft.world.Difficulty;

public record Lethality (
        Difficulty minDiff,
        int minDamage
) {
    boolean isLethal(DamageContext context) {
        return context.damageAmount() >= minDamage() &&
                context.player().m_9236_().m_46791_().m_19028_() >= minDiff().m_19028_();
    }
}
