/*
 * Draws one damage-type row under a BodyPartElement and turns a held press into a healing or
 * bleeding-removal request to the server. m_5691_ only sets isClicked; progress is advanced in
 * m_87963_ each frame by adding partialTicks to time while the row stays hovered, and releasing
 * (m_7691_) or leaving the row resets both. When time reaches the required seconds a sound plays
 * and HealBodyPartC2S or RemoveBleedingC2S is sent, and the tooltip shows a progress readout while
 * time is above zero. The carried stack picks the action: a matching healing item, or an empty
 * hand while this type bleeds.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.calbezo.wnhealth.WnHealth;
import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.c2s.HealBodyPartC2S;
import net.calbezo.wnhealth.network.packages.c2s.RemoveBleedingC2S;
import net.calbezo.wnhealth.screen.health.HealthScreenTooltip;
import net.calbezo.wnhealth.sound.ModSounds;
import net.calbezo.wnhealth.system.damage.DamageType;
import net.calbezo.wnhealth.system.healing.HealingItem;
import net.calbezo.wnhealth.tooltip.damage.DamageTooltip;

public class DamageTypeElement extends HealthScreenElement implements HealthScreenTooltip {
    final BodyPartElement elementParent;
    final DamageType damageType;

    /**
     * Set only by the parent's adaptChildren, for its last visible child.
     */
    boolean isLast = false;
    boolean isClicked = false;

    /**
     * Hold progress in accumulated partialTicks, shared by the healing and bleeding paths; the
     * tooltips treat zero as no hold in progress.
     */
    float time = 0f;

    public DamageTypeElement(int x, int y, BodyPartElement elementParent, DamageType damageType) {
        super(x, y, elementParent.parent);

        this.elementParent = elementParent;
        this.damageType = damageType;

        // Adding itself to the parent's children is what makes adaptChildren manage its f_93624_
        // and isLast.
        this.elementParent.children.add(this);

        // f_93624_ stays false until the parent's adaptChildren calls changeVisibility.
        f_93624_ = false;
    }

    @Override
    public void adaptActive() {
        // Unlike the base class this leaves f_93624_ alone, since changeVisibility owns it; only
        // f_93623_ follows position.
        f_93623_ = isCorrectPlace();
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
        enableScissor();

        boolean hovered = m_198029_();
        // Moving off the row cancels any hold, so progress never carries over between hovers.
        if (!hovered) {
            time = 0;
            isClicked = false;
        }

        float damage = elementParent.bodyPart.getInstance().getDamage(damageType);
        int xOffset = 0;

        while (damage > 0) {
            // One icon per 2 damage, right to left, with the half icon for a remainder under 2:
            // damage 5 draws full at x+133, full at x+125 and half at x+117, from an 18x9 icon
            // sheet.
            int texOffset = damage < 2 ? 1 : 0;
            guiGraphics.m_280163_(damageType.iconLocation(), this.m_252754_() + 133 - xOffset, this.m_252907_() + 1, 9 * texOffset, 0, 9, 9, 18, 9);
            xOffset += 8;
            damage -= 2;
        }

        int texOffset = hovered ? 9 : 0;
        xOffset = 0;
        if (isApplicableMed()) {
            guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2, this.m_252907_() + 1, 256 + texOffset, 125, 9, 9, parent.TEX_W, parent.TEX_H);
            // Shifts the bleeding icon 10 pixels right of the medicine slot, and texOffset is
            // reset so the bleeding icon then uses its unhovered sprite.
            xOffset += 10;
            texOffset = 0;

            // Holding the button applies the carried item after its usage time
            if (isClicked && hovered) {
                // time accumulates partial ticks, so time / SEC is seconds, compared against
                // usageTime in seconds.
                time += partialTicks;
                HealingItem healingItem = HealingItemClient.getHealingItem(parent.m_6262_().m_142621_().m_41720_());

                // If the carried item maps to no healing entry, the timer restarts instead of
                // progressing.
                if (healingItem == null) {
                    time = 0;
                }
                else if (time / WnHealth.SEC >= healingItem.healing().get(damageType).usageTime()) {
                    time = 0;
                    isClicked = false;
                    parent.getMinecraft().f_91074_.m_216990_(ModSounds.HEAL.get());

                    // Timer and isClicked are cleared before sending, so one hold sends one
                    // request with the carried stack and the part.
                    ModPackages.sendToServer(new HealBodyPartC2S(damageType.name(), parent.m_6262_().m_142621_(), elementParent.bodyPart));
                }
                else {
                    // The overlay grows upward from 1 to 9 pixels: with a usage time of 2 seconds
                    // and 1 second held, floor(0.5 * 8) + 1 = 5 pixels, drawn from y+5.
                    int fillHeight = (int)Math.floor(time / WnHealth.SEC / healingItem.healing().get(damageType).usageTime() * 8) + 1;

                    guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2, this.m_252907_() + 1 + 9 - fillHeight, 274, 134 - fillHeight, 9, fillHeight, parent.TEX_W, parent.TEX_H);
                }
            }
        }

        if (elementParent.bodyPart.getInstance().getBleeding(damageType) > 0) {
            guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2 + xOffset, this.m_252907_() + 1, 256 + texOffset, 44, 9, 9, parent.TEX_W, parent.TEX_H);

            // With an empty hand, holding the button rebinds the bleeding
            if (parent.m_6262_().m_142621_().m_41619_() && isClicked && hovered) {
                time += partialTicks;
                // Half the bleeding divided by SEC and the configured bleeding speed, capped at 10
                // and truncated to whole seconds, so a raw value of 3.7 gives 3.
                int bleedingTime = (int)Math.min(elementParent.bodyPart.getInstance().getBleeding(damageType) / 2.0 / WnHealth.SEC / ClientConfigValues.getBleedingSpeed(), 10.0);
                // Capped at 9 so the fill never outgrows the 9-pixel icon.
                int fillHeight = (int)Math.min(Math.floor(time / WnHealth.SEC / bleedingTime * 8) + 1, 9);

                guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2, this.m_252907_() + 1 + 9 - fillHeight, 274, 53 - fillHeight, 9, fillHeight, parent.TEX_W, parent.TEX_H);

                if (time / WnHealth.SEC >= bleedingTime) {
                    time = 0;
                    isClicked = false;
                    parent.getMinecraft().f_91074_.m_216990_(ModSounds.REBIND.get());

                    ModPackages.sendToServer(new RemoveBleedingC2S(damageType.name(), elementParent.bodyPart));
                }
            }
        }

        RenderSystem.disableScissor();
    }

    @Override
    public void m_5691_() {
        // Only arms the hold; the render loop advances it while the row is hovered.
        isClicked = true;
    }

    @Override
    public void m_7691_(double pMouseX, double pMouseY) {
        isClicked = false;
        // Releasing cancels the hold and discards its progress.
        time = 0;
    }

    @Override
    public void m_7435_(SoundManager soundManager) {}

    @Override
    public void renderToolTip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // A tooltip appears only when f_93622_ and f_93624_ are both set; a matching carried item
        // picks the healing text over the basic one.
        if (f_93622_ && f_93624_) {
            if (isApplicableMed()) {
                renderHealingTooltip(guiGraphics, mouseX, mouseY);
            }
            else {
                renderBasicTooltip(guiGraphics, mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean isLast() {
        return isLast;
    }

    public void changeVisibility(boolean value) {
        // The parent's expand state and a positive damage of this type must both hold.
        f_93624_ = value && elementParent.bodyPart.getInstance().getDamage(damageType) > 0;
    }

    private List<ItemStack> getAvailableItems() {
        // Built fresh on every call from the client healing list, one stack per item whose healing
        // map includes this damage type.
        List<ItemStack> itemStacks = new ArrayList<>();
        for (HealingItem healingItem : HealingItemClient.getList()) {
            if (healingItem.healing().keySet().contains(damageType)) {
                itemStacks.add(new ItemStack(healingItem.item()));
            }
        }
        return itemStacks;
    }

    private void renderBasicTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        List<Component> components = new ArrayList<>();

        components.add(Component.m_237115_("menu.wnhealth.healable").m_130940_(ChatFormatting.GRAY));
        // During a bind hold the progress readout replaces the basic lines, measured against the
        // same capped bleeding time as the render loop.
        if (time > 0) {
            int bleedingTime = (int)Math.min(elementParent.bodyPart.getInstance().getBleeding(damageType) / 2.0 / WnHealth.SEC / ClientConfigValues.getBleedingSpeed(), 10.0);

            renderApplyTooltip(guiGraphics, mouseX, mouseY, bleedingTime);
            return;
        }

        // The rebind hint appears when the whole body part bleeds, not only this damage type.
        if (elementParent.bodyPart.getInstance().getTotalBleeding() > 0) {
            components.add(Component.m_237119_());
            components.add(Component.m_237115_("menu.wnhealth.rebind.1"));
            components.add(Component.m_237115_("menu.wnhealth.rebind.2"));
        }
        // The DamageTooltip receives the items that can treat this damage type.
        guiGraphics.m_280677_(Minecraft.m_91087_().f_91062_, components, Optional.of(new DamageTooltip(getAvailableItems(), 16)), mouseX, mouseY);
    }

    private void renderHealingTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        List<Component> components = new ArrayList<>();
        Item item = parent.m_6262_().m_142621_().m_41720_();
        HealingItem healingItem = HealingItemClient.getHealingItem(item);

        if (healingItem != null) {
            // A running hold shows progress against the item's usage time for this damage type
            // instead.
            if (time > 0) {
                int usageTime = healingItem.healing().get(damageType).usageTime();

                renderApplyTooltip(guiGraphics, mouseX, mouseY, usageTime);
                return;
            }
            components.add(Component.m_237115_("menu.wnhealth.heal.1"));
            // heal.2 is filled with the item's heal amount for this damage type.
            components.add(Component.m_237110_("menu.wnhealth.heal.2", healingItem.healing().get(damageType).healAmount()).m_130940_(ChatFormatting.GRAY));
        }
        guiGraphics.m_280677_(Minecraft.m_91087_().f_91062_, components, Optional.empty(), mouseX, mouseY);
    }

    private void renderApplyTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, float maxTime) {
        List<Component> components = new ArrayList<>();

        float seconds = this.time / WnHealth.SEC;
        // Reads like (1.5/3): elapsed seconds to one decimal against the whole-second target.
        components.add(Component.m_237115_("menu.wnhealth.apply").m_7220_(Component.m_237113_(String.format(" (%.1f/%d)", seconds, (int)maxTime)).m_130940_(ChatFormatting.GRAY)));

        guiGraphics.m_280677_(Minecraft.m_91087_().f_91062_, components, Optional.empty(), mouseX, mouseY);

    }

    public boolean isApplicableMed() {
        for (ItemStack availableItem : getAvailableItems()) {
            // Matches on the item alone, so a stack of any listed item qualifies.
            if (availableItem.m_41720_().equals(parent.m_6262_().m_142621_().m_41720_())) {
                return true;
            }
        }
        return false;
    }
}
