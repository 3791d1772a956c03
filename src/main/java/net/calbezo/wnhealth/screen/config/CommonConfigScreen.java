/*
 * Edits the mod's common settings through one scrolling list of sixteen options, each bound to a
 * CommonConfig entry. Each option starts from the entry's current value, and its setter writes
 * every change straight back into that entry. Decimal settings are shown as integer sliders scaled
 * by 10 or 100 and divided back on write, while enum and boolean settings show coloured labels.
 * The reset button restores every entry's default and reopens a fresh screen so the options read
 * the defaults. Nothing is persisted until m_7379_ saves the config, bakes CommonConfigValues and
 * returns to the parent.
 */
package net.calbezo.wnhealth.screen.config;

import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.config.CommonConfig;
import net.calbezo.wnhealth.config.CommonConfigValues;

import org.jetbrains.annotations.NotNull;

public class CommonConfigScreen extends Screen {

    /**
     * This is the screen returned to on leaving, and it is handed on to the fresh screen that
     * reset opens, so Done still leads back to the same place after a reset.
     */
    private final Screen parent;
    /**
     * Built in m_7856_ and drawn explicitly in m_88315_.
     */
    private OptionsList optionsList;

    public CommonConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.wnhealth.common_config"));
        this.parent = parent;
    }

    /**
     * Builds every option, fills the list in display order and places the reset and Done buttons
     * along the bottom edge.
     */
    @Override
    protected void m_7856_() {
        // The list runs from 32 down to height - 36, which leaves room above for the title drawn
        // at y 10 and below for the buttons at height - 27.
        this.optionsList = new OptionsList(f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - 36, 25);

        OptionInstance<CommonConfig.VignetteVisibility> vignetteVisibility = new OptionInstance<>(
                "button.wnhealth.vignette_visibility", OptionInstance.m_231498_(),
                (component, value) -> {
                    // NEVER is shown red, ALWAYS green, and any other value yellow.
                    ChatFormatting color = ChatFormatting.YELLOW;
                    if (value == CommonConfig.VignetteVisibility.NEVER) color = ChatFormatting.RED;
                    else if (value == CommonConfig.VignetteVisibility.ALWAYS) color = ChatFormatting.GREEN;
                    // The label key comes from the lower-cased enum name, so NEVER gives
                    // vignette_visibility.wnhealth.never; the codec below maps values by name with
                    // valueOf, which throws on an unknown name.
                    return Component.m_237115_("vignette_visibility.wnhealth." + value.name().toLowerCase()).m_130940_(color);
                }, new OptionInstance.Enum<>(Arrays.asList(CommonConfig.VignetteVisibility.values()), Codec.STRING.xmap(
                    CommonConfig.VignetteVisibility::valueOf, Enum::name)), CommonConfig.VIGNETTE_VISIBILITY.get(),
                CommonConfig.VIGNETTE_VISIBILITY::set);

        // The option's value is written straight into the config entry, which is saved only when
        // Done or Escape is pressed.
        OptionInstance<Boolean> painEnabled = new OptionInstance<>("button.wnhealth.pain_enabled",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            // The labels are literal "true" and "false" text, not translation keys, coloured green
            // and red.
            return currentValue ? Component.m_237113_("true").m_130940_(ChatFormatting.GREEN)
                    : Component.m_237113_("false").m_130940_(ChatFormatting.RED);
        }, OptionInstance.f_231471_, CommonConfig.PAIN_ENABLED.get(), CommonConfig.PAIN_ENABLED::set);

        OptionInstance<Boolean> bleedingEnabled = new OptionInstance<>("button.wnhealth.bleeding_enabled",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return currentValue ? Component.m_237113_("true").m_130940_(ChatFormatting.GREEN)
                    : Component.m_237113_("false").m_130940_(ChatFormatting.RED);
        }, OptionInstance.f_231471_, CommonConfig.BLEEDING_ENABLED.get(), CommonConfig.BLEEDING_ENABLED::set);

        // The slider holds tenths. A config value of 2.5 opens at Math.round(25.0) = 25, is
        // labelled 25 / 10.0 = "2.5", and is written back as 2.5. The range 0..100 covers 0.0 to
        // 10.0 in steps of 0.1, so a finer value such as 2.47 opens at 25 and becomes 2.5 once the
        // slider writes.
        OptionInstance<Integer> bleedingSpeed = new OptionInstance<>("button.wnhealth.bleeding_speed",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 10.0)));
        }, new OptionInstance.IntRange(0, 100), (int) Math.round(CommonConfig.BLEEDING_SPEED.get() * 10),
                value -> CommonConfig.BLEEDING_SPEED.set(value / 10.0));

        // Same tenths scaling, but the minimum of 1 means the lowest reachable value is 0.1, so
        // zero cannot be chosen here.
        OptionInstance<Integer> bloodAmount = new OptionInstance<>("button.wnhealth.blood_amount",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 10.0)));
        }, new OptionInstance.IntRange(1, 100), (int) Math.round(CommonConfig.BLOOD_AMOUNT.get() * 10),
                value -> CommonConfig.BLOOD_AMOUNT.set(value / 10.0));

        // The slider holds hundredths: 0..10000 covers 0.00 to 100.00, and a config value of 0.05
        // opens at 5 and is labelled "0.05".
        OptionInstance<Integer> passiveBloodHealing = new OptionInstance<>("button.wnhealth.passive_blood_healing",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 100.0)));
        }, new OptionInstance.IntRange(0, 10000), (int) Math.round(CommonConfig.PASSIVE_BLOOD_HEALING.get() * 100),
                value -> CommonConfig.PASSIVE_BLOOD_HEALING.set(value / 100.0));

        // Uses the same hundredths scaling and range as the option above.
        OptionInstance<Integer> passiveBloodHealingBleeding = new OptionInstance<>("button.wnhealth.passive_blood_healing_bleeding",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 100.0)));
        }, new OptionInstance.IntRange(0, 10000), (int) Math.round(CommonConfig.PASSIVE_BLOOD_HEALING_BLEEDING.get() * 100),
                value -> CommonConfig.PASSIVE_BLOOD_HEALING_BLEEDING.set(value / 100.0));

        // Tenths again, covering 0.0 to 10.0.
        OptionInstance<Integer> bloodHungerHealingModifier = new OptionInstance<>("button.wnhealth.blood_hunger_healing_modifier",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 10.0)));
        }, new OptionInstance.IntRange(0, 100), (int) Math.round(CommonConfig.BLOOD_HUNGER_HEALING_MODIFIER.get() * 10),
                value -> CommonConfig.BLOOD_HUNGER_HEALING_MODIFIER.set(value / 10.0));

        OptionInstance<CommonConfig.HealingType> healingType = new OptionInstance<>(
                "button.wnhealth.healing_type", OptionInstance.m_231498_(),
                (component, value) -> {
                    // DISABLED is shown red, BOTH green, and any other value yellow; BOTH uses the
                    // key healing_type.wnhealth.both.
                    ChatFormatting color = ChatFormatting.YELLOW;
                    if (value == CommonConfig.HealingType.DISABLED) color = ChatFormatting.RED;
                    else if (value == CommonConfig.HealingType.BOTH) color = ChatFormatting.GREEN;
                    return Component.m_237115_("healing_type.wnhealth." + value.name().toLowerCase()).m_130940_(color);
                }, new OptionInstance.Enum<>(Arrays.asList(CommonConfig.HealingType.values()), Codec.STRING.xmap(
                    CommonConfig.HealingType::valueOf, Enum::name)), CommonConfig.HEALING_TYPE.get(),
                CommonConfig.HEALING_TYPE::set);

        // Tenths over 0..1000, so this setting and the next one reach up to 100.0.
        OptionInstance<Integer> activeHealingModifier = new OptionInstance<>("button.wnhealth.active_healing_modifier",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 10.0)));
        }, new OptionInstance.IntRange(0, 1000), (int) Math.round(CommonConfig.ACTIVE_HEALING_MODIFIER.get() * 10),
                value -> CommonConfig.ACTIVE_HEALING_MODIFIER.set(value / 10.0));

        OptionInstance<Integer> passiveHealingAmount = new OptionInstance<>("button.wnhealth.passive_healing_amount",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue / 10.0)));
        }, new OptionInstance.IntRange(0, 1000), (int) Math.round(CommonConfig.PASSIVE_HEALING_AMOUNT.get() * 10),
                value -> CommonConfig.PASSIVE_HEALING_AMOUNT.set(value / 10.0));

        // This is an integer entry, so it is used directly with no scaling, limited to 1..20 and
        // labelled as a plain number.
        OptionInstance<Integer> headHealth = new OptionInstance<>("button.wnhealth.head_health",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue)));
        }, new OptionInstance.IntRange(1, 20), CommonConfig.HEAD_HEALTH.get(),
                CommonConfig.HEAD_HEALTH::set);

        OptionInstance<Integer> torsoHealth = new OptionInstance<>("button.wnhealth.torso_health",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue)));
        }, new OptionInstance.IntRange(1, 20), CommonConfig.TORSO_HEALTH.get(),
                CommonConfig.TORSO_HEALTH::set);

        // The stored double is cut to an int by the cast, not rounded, so 12.7 opens at 12. The
        // range starts at -1, and the chosen int is written back as a double.
        OptionInstance<Integer> torsoEffectPercentage = new OptionInstance<>("button.wnhealth.torso_effect_percentage",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue)));
        }, new OptionInstance.IntRange(-1, 100), (int) (CommonConfig.TORSO_EFFECT_PERCENTAGE.get() * 1),
                value -> CommonConfig.TORSO_EFFECT_PERCENTAGE.set((double)value));

        OptionInstance<Boolean> destructionEnabled = new OptionInstance<>("button.wnhealth.destruction_enabled",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return currentValue ? Component.m_237113_("true").m_130940_(ChatFormatting.GREEN)
                    : Component.m_237113_("false").m_130940_(ChatFormatting.RED);
        }, OptionInstance.f_231471_, CommonConfig.DESTRUCTION_ENABLED.get(), CommonConfig.DESTRUCTION_ENABLED::set);

        // Whole percent-style numbers from 0 to 100 are used directly with no scaling.
        OptionInstance<Integer> destructionChance = new OptionInstance<>("button.wnhealth.destruction_chance",
                OptionInstance.m_231498_(), (component, currentValue) -> {
            return Options.m_231921_(component, Component.m_237113_(String.valueOf(currentValue)));
        }, new OptionInstance.IntRange(0, 100), CommonConfig.DESTRUCTION_CHANCE.get(), CommonConfig.DESTRUCTION_CHANCE::set);

        // The order of these calls sets the order of the rows in the list.
        this.optionsList.m_232528_(vignetteVisibility);
        this.optionsList.m_232528_(painEnabled);
        this.optionsList.m_232528_(bleedingEnabled);
        this.optionsList.m_232528_(bleedingSpeed);
        this.optionsList.m_232528_(bloodAmount);
        this.optionsList.m_232528_(passiveBloodHealing);
        this.optionsList.m_232528_(passiveBloodHealingBleeding);
        this.optionsList.m_232528_(bloodHungerHealingModifier);
        this.optionsList.m_232528_(healingType);
        this.optionsList.m_232528_(activeHealingModifier);
        this.optionsList.m_232528_(passiveHealingAmount);
        this.optionsList.m_232528_(headHealth);
        this.optionsList.m_232528_(torsoHealth);
        this.optionsList.m_232528_(torsoEffectPercentage);
        this.optionsList.m_232528_(destructionEnabled);
        this.optionsList.m_232528_(destructionChance);

        this.m_142416_(optionsList);

        // Reset sits at width / 2 - 156, height - 27, 150 by 20, and Done sits at width / 2 + 6,
        // leaving a 12-pixel gap centred on the screen. With a width of 400, the buttons start at
        // x 44 and x 206.
        this.m_142416_(Button.m_253074_(Component.m_237115_("controls.reset"), button -> {
            // These writes change the in-memory entries only; they are saved like any other edit
            // when the screen is left.
            CommonConfig.VIGNETTE_VISIBILITY.set(CommonConfig.VIGNETTE_VISIBILITY.getDefault());
            CommonConfig.PAIN_ENABLED.set(CommonConfig.PAIN_ENABLED.getDefault());
            CommonConfig.BLEEDING_ENABLED.set(CommonConfig.BLEEDING_ENABLED.getDefault());
            CommonConfig.BLEEDING_SPEED.set(CommonConfig.BLEEDING_SPEED.getDefault());
            CommonConfig.BLOOD_AMOUNT.set(CommonConfig.BLOOD_AMOUNT.getDefault());
            CommonConfig.PASSIVE_BLOOD_HEALING.set(CommonConfig.PASSIVE_BLOOD_HEALING.getDefault());
            CommonConfig.PASSIVE_BLOOD_HEALING_BLEEDING.set(CommonConfig.PASSIVE_BLOOD_HEALING_BLEEDING.getDefault());
            CommonConfig.BLOOD_HUNGER_HEALING_MODIFIER.set(CommonConfig.BLOOD_HUNGER_HEALING_MODIFIER.getDefault());
            CommonConfig.HEALING_TYPE.set(CommonConfig.HEALING_TYPE.getDefault());
            CommonConfig.ACTIVE_HEALING_MODIFIER.set(CommonConfig.ACTIVE_HEALING_MODIFIER.getDefault());
            CommonConfig.PASSIVE_HEALING_AMOUNT.set(CommonConfig.PASSIVE_HEALING_AMOUNT.getDefault());
            CommonConfig.HEAD_HEALTH.set(CommonConfig.HEAD_HEALTH.getDefault());
            CommonConfig.TORSO_HEALTH.set(CommonConfig.TORSO_HEALTH.getDefault());
            CommonConfig.TORSO_EFFECT_PERCENTAGE.set(CommonConfig.TORSO_EFFECT_PERCENTAGE.getDefault());
            CommonConfig.DESTRUCTION_ENABLED.set(CommonConfig.DESTRUCTION_ENABLED.getDefault());
            CommonConfig.DESTRUCTION_CHANCE.set(CommonConfig.DESTRUCTION_CHANCE.getDefault());
            // The existing options captured their starting values when they were built, so a fresh
            // screen with the same parent is opened to make the sliders show the restored
            // defaults.
            f_96541_.m_91152_(new CommonConfigScreen(parent));
        }).m_252794_(this.f_96543_ / 2 - 150 - 6, this.f_96544_ - 27).m_253046_(150, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252794_(this.f_96543_ / 2 + 6, this.f_96544_ - 27).m_253046_(150, 20).m_253136_());
    }

    /**
     * Done and Escape both leave through here: the edits are saved and baked and the parent
     * comes back.
     */
    @Override
    public void m_7379_() {
        // Saving comes first and then baking, so the baked values come from the entries that
        // were just written.
        CommonConfig.CONFIG.save();
        CommonConfigValues.bake();
        // The parent is shown only after the save and bake have both run.
        f_96541_.m_91152_(parent);
    }

    /**
     * Draws the background, then the option list, then the remaining widgets through super, and
     * finally the title centred at y 10 on top of everything.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        this.optionsList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 16777215);
    }
}
