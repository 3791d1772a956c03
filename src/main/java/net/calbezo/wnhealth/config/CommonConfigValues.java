/*
 * Copies each value out of the CommonConfig spec entries into plain static fields and maps a body
 * part to the effect percentage that applies to it. The fields hold Java defaults (null, false, 0)
 * until bake runs, and they keep their old values until bake is called again. The two
 * getPercentage overloads read only the four effect percentage fields. The one-argument form
 * always treats the right arm as the main hand. The two-argument form swaps the arms by the given
 * main arm.
 */
package net.calbezo.wnhealth.config;

import net.minecraft.world.entity.HumanoidArm;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

@SuppressWarnings("All")
public class CommonConfigValues {
    /**
     * Stays null until bake has run at least once.
     */
    public static CommonConfig.VignetteVisibility vignetteVisibility;
    public static boolean painEnabled;
    public static boolean bleedingEnabled;
    public static double bleedingSpeed;
    public static double bloodAmount;
    public static double passiveBloodHealing;
    public static double passiveBloodHealingBleeding;
    public static double bloodHungerHealingModifier;
    public static CommonConfig.HealingType healingType;
    public static double hungerHealingModifier;
    public static double passiveHealingAmount;

    //body part health
    public static int headHealth;
    public static int torsoHealth;
    public static int armHealth;
    public static int legHealth;

    /**
     * These four are read only through getPercentage below, which picks one of them per body part.
     */
    public static double torsoEffectPercentage;
    public static double mainhandEffectPercentage;
    public static double offhandEffectPercentage;
    public static double legsEffectPercentage;

    public static double legsJumpAbilityPercentage;
    public static double legsForceCrawlPercentage;

    public static boolean destructionEnabled;
    public static int destructionChance;


    /**
     * Each field is read from its spec entry exactly once per call, so callers see a snapshot of
     * the config as it was at that moment.
     */
    public static void bake(){
        CommonConfigValues.vignetteVisibility = CommonConfig.VIGNETTE_VISIBILITY.get();
        CommonConfigValues.painEnabled = CommonConfig.PAIN_ENABLED.get();
        CommonConfigValues.bleedingEnabled = CommonConfig.BLEEDING_ENABLED.get();
        CommonConfigValues.bleedingSpeed = CommonConfig.BLEEDING_SPEED.get();
        CommonConfigValues.bloodAmount = CommonConfig.BLOOD_AMOUNT.get();
        CommonConfigValues.passiveBloodHealing = CommonConfig.PASSIVE_BLOOD_HEALING.get();
        CommonConfigValues.passiveBloodHealingBleeding = CommonConfig.PASSIVE_BLOOD_HEALING_BLEEDING.get();
        CommonConfigValues.bloodHungerHealingModifier = CommonConfig.BLOOD_HUNGER_HEALING_MODIFIER.get();
        CommonConfigValues.healingType = CommonConfig.HEALING_TYPE.get();
        // This field takes its value from ACTIVE_HEALING_MODIFIER, not from a spec named after
        // hunger.
        CommonConfigValues.hungerHealingModifier = CommonConfig.ACTIVE_HEALING_MODIFIER.get();
        CommonConfigValues.passiveHealingAmount = CommonConfig.PASSIVE_HEALING_AMOUNT.get();
        CommonConfigValues.headHealth = CommonConfig.HEAD_HEALTH.get();
        CommonConfigValues.torsoHealth = CommonConfig.TORSO_HEALTH.get();
        CommonConfigValues.armHealth = CommonConfig.ARM_HEALTH.get();
        CommonConfigValues.legHealth = CommonConfig.LEG_HEALTH.get();
        CommonConfigValues.torsoEffectPercentage = CommonConfig.TORSO_EFFECT_PERCENTAGE.get();
        CommonConfigValues.mainhandEffectPercentage = CommonConfig.MAINHAND_EFFECT_PERCENTAGE.get();
        CommonConfigValues.offhandEffectPercentage = CommonConfig.OFFHAND_EFFECT_PERCENTAGE.get();
        CommonConfigValues.legsEffectPercentage = CommonConfig.LEGS_EFFECT_PERCENTAGE.get();
        CommonConfigValues.legsJumpAbilityPercentage = CommonConfig.LEGS_JUMP_ABILITY_PERCENTAGE.get();
        CommonConfigValues.legsForceCrawlPercentage = CommonConfig.LEGS_FORCE_CRAWL_PERCENTAGE.get();
        CommonConfigValues.destructionEnabled = CommonConfig.DESTRUCTION_ENABLED.get();
        CommonConfigValues.destructionChance = CommonConfig.DESTRUCTION_CHANCE.get();
    }

    /**
     * Uses a fixed mapping: ARM_RIGHT always gives the main hand value and ARM_LEFT always gives
     * the off hand value, whatever the player's handedness.
     */
    public static double getPercentage(BodyPart part) {
        return switch (part) {
            case TORSO -> torsoEffectPercentage;
            case ARM_RIGHT -> mainhandEffectPercentage;
            case ARM_LEFT -> offhandEffectPercentage;
            case LEG_RIGHT, LEG_LEFT -> legsEffectPercentage;
            // Any BodyPart constant not listed above gives 0, so such a part has no effect
            // percentage.
            default -> 0;
        };
    }

    /**
     * With mainArm LEFT, ARM_LEFT gives mainhandEffectPercentage and ARM_RIGHT gives
     * offhandEffectPercentage. With RIGHT it matches the one-argument form. mainArm is
     * dereferenced only for arm parts, so a null there fails only when part is an arm.
     */
    public static double getPercentage(BodyPart part, HumanoidArm mainArm) {
        return switch (part) {
            case TORSO -> torsoEffectPercentage;
            case ARM_RIGHT -> mainArm.equals(HumanoidArm.RIGHT) ? mainhandEffectPercentage : offhandEffectPercentage;
            case ARM_LEFT -> mainArm.equals(HumanoidArm.LEFT) ? mainhandEffectPercentage : offhandEffectPercentage;
            case LEG_RIGHT, LEG_LEFT -> legsEffectPercentage;
            default -> 0;
        };
    }
}
