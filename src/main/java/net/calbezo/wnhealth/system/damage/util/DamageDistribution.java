/*
 * Spreads one hit over body parts and hands each share to Damage.damagePart. Each entry point
 * builds or takes a DamageTarget, filters parts through adaptLethality and dispatches on its
 * DamageForm. CHAIN re-enters the dispatcher with DIVIDED or RANDOM targets built from limb
 * health, so nested calls filter again. Lethality is always judged on the amount of the context
 * passed in.
 */
package net.calbezo.wnhealth.system.damage.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.system.damage.Damage;
import net.calbezo.wnhealth.system.damage.DamageTarget;

public class DamageDistribution {

    /**
     * Uses MULTIPLE, so each listed part takes the full amount.
     */
    public static void distributeDamage(
            DamageContext context,
            List<BodyPart> values,
            Lethality lethality
    ) {
        distributeDamage(context, DamageForm.MULTIPLE, values, lethality);
    }

    public static void distributeDamage(
            DamageContext context,
            DamageForm form,
            List<BodyPart> values,
            Lethality lethality
    ) {
        // Each listed part gets weight 1; duplicates collapse into one entry.
        Map<BodyPart, Integer> partMap = new HashMap<>();
        for (BodyPart part: values) {
            partMap.put(part, 1);
        }
        DamageTarget target = new DamageTarget(form, partMap, null, lethality);

        distributeDamage(context, target);
    }

    public static void distributeDamage(DamageContext context, DamageTarget target) {
        DamageTarget adaptedTarget = adaptLethality(context, target);

        // MULTIPLE and any form without its own case go to the default branch.
        switch (adaptedTarget.form()) {
            case RANDOM -> {
                distributeDamageRandom(context, adaptedTarget);
            }

            case DIVIDED -> {
                distributeDamageDivided(context, adaptedTarget);
            }

            case CHAIN -> {
                distributeDamageChained(context, adaptedTarget);
            }

            default -> {
                distributeDamageMultiple(context, adaptedTarget);
            }
        }
    }

    /**
     * Each part takes the full amount times its weight, so weight 2 doubles the hit on that part.
     */
    private static void distributeDamageMultiple(DamageContext context, DamageTarget target) {
        Map<BodyPart, Integer> priority = target.partsPriority();
        for (Map.Entry<BodyPart, Integer> entry : priority.entrySet()) {
            DamageContext changedContext = new DamageContext(
                    context.player(),
                    context.damageAmount() * entry.getValue(),
                    context.damageSource(),
                    context.damageType()
            );
            Damage.damagePart(changedContext, entry.getKey(), target.lethality().isLethal(context));
        }
    }

    /**
     * Shares are weight over total weight: weights 1 and 3 with 8 damage give 2 and 6. An empty
     * map runs no loop.
     */
    private static void distributeDamageDivided(DamageContext context, DamageTarget target) {
        Map<BodyPart, Integer> priority = target.partsPriority();
        int totalPriority = 0;
        for (int value : priority.values()) {
            totalPriority += value;
        }

        for (Map.Entry<BodyPart, Integer> entry : priority.entrySet()) {
            DamageContext changedContext = new DamageContext(
                    context.player(),
                    context.damageAmount() * entry.getValue() / totalPriority,
                    context.damageSource(),
                    context.damageType()
            );
            Damage.damagePart(changedContext, entry.getKey(), target.lethality().isLethal(context));
        }
    }

    private static void distributeDamageRandom(DamageContext context, DamageTarget target) {
        Map<BodyPart, Integer> priority = target.partsPriority();
        int totalPriority = 0;
        for (int value : priority.values()) {
            totalPriority += value;
        }

        // The roll runs from 1 and a roll on a boundary goes to the earlier entry, so each entry
        // takes prev + 1 to prev + its weight: its weight's share of the total. With no entries left
        // nothing is hit.
        int roll = WnHealth.RANDOM_SOURCE.m_216332_(1, Math.max(totalPriority, 1));
        // Weights 2 and 3 give the first entry rolls 1 to 2 and the second 3 to 5.
        int prev = 0;
        for (Map.Entry<BodyPart, Integer> entry : priority.entrySet()) {
            if (roll >= prev && roll <= prev + entry.getValue()) {
                Damage.damagePart(context, entry.getKey(), target.lethality().isLethal(context));
                return;
            }
            prev += entry.getValue();
        }
    }

    /**
     * Groups parts into stages, one list per weight value.
     */
    private static void distributeDamageChained(DamageContext context, DamageTarget target) {
        Map<BodyPart, Integer> priority = target.partsPriority();
        Map<Integer, List<BodyPart>> chainedPriority = new HashMap<>();
        for (Map.Entry<BodyPart, Integer> entry : priority.entrySet()) {
            chainedPriority.putIfAbsent(entry.getValue(), new ArrayList<>() {});
            chainedPriority.get(entry.getValue()).add(entry.getKey());
        }

        distributeDamageChained(context, chainedPriority, target.lethality());
    }

    /**
     * Stages are tried in the map's iteration order; the first stage whose parts have health above
     * 0 decides the whole hit and the loop stops, so a later stage is used only when every earlier
     * one has zero health.
     */
    private static void distributeDamageChained(
            DamageContext context,
            Map<Integer, List<BodyPart>> chainedPriority,
            Lethality lethality
    ) {
        Map<Integer, List<BodyPart>> newPriority = new HashMap<>(chainedPriority);
        for (Map.Entry<Integer, List<BodyPart>> entry : chainedPriority.entrySet()) {
            float stageHealth = 0f;
            float damage = context.damageAmount();

            newPriority.remove(entry.getKey());

            for (BodyPart part : entry.getValue()) {
                stageHealth += part.getLimb(context.player()).getHealth();
            }

            // For a stage with health 6 and 4 (total 10): damage 8 reaches 10 / 1.5 ≈ 6.67 and
            // goes to every stage; 4 reaches the average 5 / 1.5 ≈ 3.33 and is divided within the
            // stage; 2, or any amount of 1 or less, hits one random part of the stage.
            if (stageHealth > 0f) {
                if (context.damageAmount() <= 1) {
                    chainedDistributionMinorDamage(context, entry.getValue(), lethality);
                } else if (context.damageAmount() >= stageHealth / 1.5f) {
                    chainedDistributionMajorDamage(context, chainedPriority, lethality);
                } else if (context.damageAmount() >= stageHealth / entry.getValue().size() / 1.5f) {
                    chainedDistributionMediumDamage(entry.getValue(), context, lethality);
                } else {
                    chainedDistributionMinorDamage(context, entry.getValue(), lethality);
                }
                break;
            }
        }
    }

    /**
     * Weights are the rounded-up health squared, so healthier parts take more: health 6 and 4 give
     * 36 and 16, and 4 damage splits into about 2.77 and 1.23.
     */
    private static void chainedDistributionMediumDamage(List<BodyPart> bodyParts, DamageContext context, Lethality lethality) {
        Map<BodyPart, Integer> stagePriority = new HashMap<>();
        for (BodyPart part : bodyParts) {
            int partHealth = (int) Math.ceil(part.getLimb(context.player()).getHealth());
            stagePriority.put(part, partHealth * partHealth);
        }

        DamageTarget stageTarget = new DamageTarget(DamageForm.DIVIDED, stagePriority, null, lethality);

        distributeDamage(context, stageTarget);
    }

    /**
     * Spreads over the parts of every stage. A part weighs (highest key - its key + 1) times its
     * rounded-up max health, so with keys 1 and 2 a key-1 part weighs twice as much per health
     * point as a key-2 part.
     */
    private static void chainedDistributionMajorDamage(DamageContext context, Map<Integer, List<BodyPart>> priority, Lethality lethality) {
        Map<BodyPart, Integer> dividedPriority = new HashMap<>();
        int maxPriority = 0;
        for (int key : priority.keySet()) {
            if (key > maxPriority) {
                maxPriority = key;
            }
        }

        for (Map.Entry<Integer, List<BodyPart>> entry : priority.entrySet()) {
            for (BodyPart part : entry.getValue()) {
                dividedPriority.put(
                        part,
                        (int) ((maxPriority - entry.getKey() + 1) * Math.ceil(part.getLimb(context.player()).getMaxHealth()))
                );
            }
        }

        DamageTarget dividedTarget = new DamageTarget(DamageForm.DIVIDED, dividedPriority, null, lethality);

        distributeDamage(context, dividedTarget);
    }

    /**
     * Hits one random part of the stage, each with equal weight.
     */
    private static void chainedDistributionMinorDamage(DamageContext context, List<BodyPart> bodyParts, Lethality lethality) {
        distributeDamage(context, DamageForm.RANDOM, bodyParts, lethality);
    }

    /**
     * Returns a copy with parts removed at 1 health or less, unless the hit is lethal and the limb
     * is not dead: a lethal hit keeps low living parts, while a non-lethal one drops them. The
     * target passed in is left unchanged.
     */
    private static DamageTarget adaptLethality(DamageContext context, DamageTarget target) {
        Map<BodyPart, Integer> priorityMap = new HashMap<>(target.partsPriority());

        Player player = context.player();
        Lethality lethality = target.lethality();

        for (Map.Entry<BodyPart, Integer> entry : target.partsPriority().entrySet()) {
            if (lethality.isLethal(context) && !entry.getKey().getLimb(player).isDead()) {
                continue;
            }
            if (entry.getKey().getLimb(player).getHealth() <= 1) {
                priorityMap.remove(entry.getKey());
            }
        }

        return new DamageTarget(target.form(), priorityMap, target.damageIDs(), lethality);
    }
}
