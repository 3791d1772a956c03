/*
 * A configured way to spread one kind of damage: a DamageForm, a weight per body part, the damage
 * message IDs it answers to and a Lethality rule.
 */
package net.calbezo.wnhealth.system.damage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.util.DamageForm;
import net.calbezo.wnhealth.system.damage.util.Lethality;

public record DamageTarget(
        DamageForm form,
        Map<BodyPart, Integer> partsPriority,
        Set<String> damageIDs,
        Lethality lethality
) {
    public static List<DamageTarget> list = new ArrayList<>();

    /**
     * Needs an exact match on the full ID; the first target in list order wins, and null means no
     * target.
     */
    public static DamageTarget byDamageID(String id) {
        for (DamageTarget damageTarget : list) {
            for (String targetID : damageTarget.damageIDs) {
                if (id.equals(targetID)) {
                    return damageTarget;
                }
            }
        }

        return null;
    }
}
