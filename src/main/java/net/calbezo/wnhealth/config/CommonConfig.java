/*
 * Builds a Forge config spec with five sections (general, bleeding, healing, body_parts and
 * destruction) and exposes each of the 23 entries as a static handle. Two nested enums turn a
 * single choice into boolean flags, one for the healing mode and one for vignette display. Every
 * entry is defined in the static initializer in file order, and CONFIG is built only after the
 * last section is closed.
 */
package net.calbezo.wnhealth.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig
{
    public static final ForgeConfigSpec CONFIG;

    public static final ForgeConfigSpec.EnumValue<VignetteVisibility> VIGNETTE_VISIBILITY;
    public static final ForgeConfigSpec.BooleanValue PAIN_ENABLED;

    public static final ForgeConfigSpec.BooleanValue BLEEDING_ENABLED;
    public static final ForgeConfigSpec.DoubleValue BLEEDING_SPEED;
    public static final ForgeConfigSpec.DoubleValue BLOOD_AMOUNT;
    public static final ForgeConfigSpec.DoubleValue PASSIVE_BLOOD_HEALING;
    public static final ForgeConfigSpec.DoubleValue PASSIVE_BLOOD_HEALING_BLEEDING;
    public static final ForgeConfigSpec.DoubleValue BLOOD_HUNGER_HEALING_MODIFIER;

    public static final ForgeConfigSpec.EnumValue<HealingType> HEALING_TYPE;
    public static final ForgeConfigSpec.DoubleValue ACTIVE_HEALING_MODIFIER;
    public static final ForgeConfigSpec.DoubleValue PASSIVE_HEALING_AMOUNT;

    public static final ForgeConfigSpec.IntValue HEAD_HEALTH;
    public static final ForgeConfigSpec.IntValue TORSO_HEALTH;
    public static final ForgeConfigSpec.IntValue ARM_HEALTH;
    public static final ForgeConfigSpec.IntValue LEG_HEALTH;

    public static final ForgeConfigSpec.DoubleValue TORSO_EFFECT_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue MAINHAND_EFFECT_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue OFFHAND_EFFECT_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue LEGS_EFFECT_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue LEGS_JUMP_ABILITY_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue LEGS_FORCE_CRAWL_PERCENTAGE;

    public static final ForgeConfigSpec.BooleanValue DESTRUCTION_ENABLED;
    public static final ForgeConfigSpec.IntValue DESTRUCTION_CHANCE;

    /**
     * FROM_HUNGER enables only active healing and PASSIVE only passive healing; FROM_HUNGER is the
     * default below.
     */
    public enum HealingType
    {
        DISABLED(false, false),
        FROM_HUNGER(true, false),
        PASSIVE(false, true),
        BOTH(true, true);

        public final boolean shouldActiveHeal;
        public final boolean shouldPassiveHeal;

        HealingType(boolean shouldActiveHeal, boolean shouldPassiveHeal) {
            this.shouldActiveHeal = shouldActiveHeal;
            this.shouldPassiveHeal = shouldPassiveHeal;
        }
    }

    /**
     * Only CLIENT, the default below, leaves shouldForceClient false, and only ALWAYS has isShown
     * true.
     */
    public enum VignetteVisibility
    {
        ALWAYS(true, true),
        NEVER(false, true),
        CLIENT(false, false);

        public final boolean isShown;
        public final boolean shouldForceClient;

        VignetteVisibility(boolean isShown, boolean shouldForceClient) {
            this.isShown = isShown;
            this.shouldForceClient = shouldForceClient;
        }
    }

    static
    {
        // The builder is local, and every handle is a static final assigned exactly once in this
        // block, so entries can only be added here.
        final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

        BUILDER.comment("General settings").push("general");

        VIGNETTE_VISIBILITY = BUILDER.defineEnum("vignette_visibility", VignetteVisibility.CLIENT);
        PAIN_ENABLED = BUILDER.comment("Is pain feature enabled").define("pain_system", true);

        // pop().comment().push() closes the current section and opens the next, so keys land as
        // bleeding.is_enabled, healing.healing_type and so on; leaving out a pop would nest the
        // next section inside the previous one.
        BUILDER.pop().comment("Bleeding settings").push("bleeding");

        BLEEDING_ENABLED = BUILDER.comment("Is bleeding feature enabled").define("is_enabled", true);

        BLEEDING_SPEED = BUILDER.comment("Defines bleeding speed. Don't affect blood amount or bleeding amount from certain wound but time for wound to stop bleeding.")
                                        .defineInRange("bleeding_speed", 1.0, 0.0, 10.0);
        // Blood amount cannot go below 0.1, while bleeding speed may be 0.
        BLOOD_AMOUNT = BUILDER.comment("Modifier of blood amount").defineInRange("blood_amount", 1.0, 0.1, 10.0);
        // Both regeneration rates are percentages per second from 0 to 100, with defaults of 0.25
        // when not bleeding and 0.05 while bleeding, a fifth of the normal rate.
        PASSIVE_BLOOD_HEALING = BUILDER.comment("Passive blood regeneration(in percents) per non-bleeding second")
                                                    .defineInRange("passive_healing_normal", 0.25, 0.0, 100.0);
        PASSIVE_BLOOD_HEALING_BLEEDING = BUILDER.comment("Passive blood regeneration(in percents) per bleeding second")
                                                        .defineInRange("passive_healing_bleeding", 0.05, 0.0, 100.0);
        BLOOD_HUNGER_HEALING_MODIFIER = BUILDER.comment("Blood regeneration in cost of hunger(vanilla-like healing for blood) modifier")
                                                    .defineInRange("hunger_healing_bleeding_modifier", 1.0, 0.0, 10.0);

        BUILDER.pop().comment("Healing settings").push("healing");

        HEALING_TYPE = BUILDER.defineEnum("healing_type", HealingType.FROM_HUNGER);
        // Both range from 0 to 100 with a default of 1.0; which one applies follows the two flags
        // of the chosen healing_type.
        ACTIVE_HEALING_MODIFIER = BUILDER.defineInRange("active_healing_modifier", 1.0, 0.0, 100.0);
        PASSIVE_HEALING_AMOUNT = BUILDER.defineInRange("passive_healing_amount", 1.0, 0.0, 100.0);

        BUILDER.pop().comment("Body parts settings").push("body_parts");

        // The comment attaches only to head_health, though it covers all four; each ranges from 1
        // to 20, with defaults of 8, 10, 4 and 6.
        HEAD_HEALTH = BUILDER.comment("Defines body parts max health").defineInRange("head_health", 8, 1, 20);
        TORSO_HEALTH = BUILDER.defineInRange("torso_health", 10, 1, 20);
        ARM_HEALTH = BUILDER.defineInRange("arm_health", 4, 1, 20);
        LEG_HEALTH = BUILDER.defineInRange("leg_health", 6, 1, 20);

        // All six percentage thresholds accept -1 to 100; the defaults are 50 for torso and main
        // hand, 75 for legs, and 0 for off hand, jump and crawl.
        TORSO_EFFECT_PERCENTAGE = BUILDER.comment("On which mark should player get negative effects from torso damage")
                                                  .defineInRange("torso_effect_percentage", 50.0, -1.0, 100.0);
        MAINHAND_EFFECT_PERCENTAGE = BUILDER.comment("On which mark should player get negative effects from main hand damage")
                                                       .defineInRange("main_hand_effect_percentage", 50.0, -1.0, 100.0);
        OFFHAND_EFFECT_PERCENTAGE = BUILDER.comment("On which mark should player get negative effects from off hand damage")
                                                      .defineInRange("off_hand_effect_percentage", 0.0, -1.0, 100.0);
        LEGS_EFFECT_PERCENTAGE = BUILDER.comment("On which mark should player get negative effects from off legs damage")
                                                 .defineInRange("legs_effect_percentage", 75.0, -1.0, 100.0);

        LEGS_JUMP_ABILITY_PERCENTAGE = BUILDER.comment("On which mark should player lost ability to jump due to legs damage")
                                                       .defineInRange("legs_jump_ability_percentage", 0.0, -1.0, 100.0);
        LEGS_FORCE_CRAWL_PERCENTAGE = BUILDER.comment("On which mark should be forced to crawl due to legs damage")
                                                      .defineInRange("legs_crawl_percentage", 0.0, -1.0, 100.0);

        BUILDER.pop().comment("Parts destruction settings").push("destruction");

        DESTRUCTION_ENABLED = BUILDER.comment("Is destruction feature enabled").define("destruction_enabled", false);
        // An integer percentage from 0 to 100 with a default of 25, while destruction itself is
        // off by default.
        DESTRUCTION_CHANCE = BUILDER.comment("Part destruction chance").defineInRange("destruction_chance", 25, 0, 100);

        // Closes destruction so that the spec is built with all five sections at the top level.
        BUILDER.pop();

        CONFIG = BUILDER.build();
    }
}
