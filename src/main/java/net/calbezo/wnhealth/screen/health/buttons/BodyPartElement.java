/*
 * Draws one collapsible body-part row on the health screen and owns the DamageTypeElement rows
 * beneath it. Each adaptActive pass first pushes the expand state into the children through
 * adaptChildren, then sets the row's own f_93624_ from damage and absorption and its f_93623_ from
 * its vertical position. A press toggles isExpanded and has the parent re-adapt its elements, so
 * the children list, isExpanded and the parent's element list are shared state that must stay
 * consistent. Drawing layers the inherited background, the health readout and the icons and label
 * inside the screen's scissor box.
 */
package net.calbezo.wnhealth.screen.health.buttons;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.client.caps.bodyparts.BodyPartData;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.system.bodypart.BodyPart;

public class BodyPartElement extends HealthScreenElement {
    /**
     * Filled by each DamageTypeElement constructor; the order here decides which visible child is
     * marked last.
     */
    public final List<DamageTypeElement> children = new ArrayList<>();
    public final BodyPart bodyPart;

    public BodyPartElement(int x, int y, HealthScreen parent, BodyPart bodyPart) {
        super(x, y, parent);
        this.bodyPart = bodyPart;

        isExpanded = false;
        // Self-registers in parent.elements, so constructing the row is enough to add it to the
        // screen's list.
        parent.elements.add(this);
    }

    @Override
    public void adaptActive() {
        // Children go first because adaptChildren may force isExpanded back to false when none of
        // them has damage.
        adaptChildren();

        // f_93624_ depends only on the part having damage or absorption, not on position; position
        // only sets f_93623_.
        f_93624_ = !(bodyPart.getInstance().getTotalDamage() <= 0) || bodyPart.getInstance().getAbsorption() > 0;
        f_93623_ = isCorrectPlace();
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTicks);
        // The inherited draw turns scissoring off at its end, so it is enabled again for the
        // health and icon layers.
        enableScissor();
        BodyPartData instance = bodyPart.getInstance();

        // Small values are drawn as hearts, larger ones as text
        if (instance.getMaxHealth() <= 10 && instance.getAbsorption() <= 10) {
            renderHealthSmall(guiGraphics);
        }
        else {
            renderHealthBig(guiGraphics);
        }

        renderIcons(guiGraphics);

        RenderSystem.disableScissor();
    }

    @Override
    public boolean isLast() {
        // A collapsed row uses the sprite at offset 0 in the base draw; an expanded one uses the
        // other, leaving its last visible child to take the offset-0 sprite.
        return !isExpanded;
    }

    @Override
    public void m_5691_() {
        // Toggling happens on every press, but the inherited press handling, like the click sound
        // below, only runs when the part is damaged.
        switchExpand();
        if (bodyPart.getInstance().getTotalDamage() > 0) {
            super.m_5691_();
        }
    }

    @Override
    public void m_7435_(SoundManager soundManager) {
        if (bodyPart.getInstance().getTotalDamage() > 0) {
            super.m_7435_(soundManager);
        }
    }

    public void switchExpand() {
        isExpanded = !isExpanded;
        parent.adaptAll();
    }

    public void adaptChildren() {
        List<DamageTypeElement> visibleChildren = new ArrayList<>();
        for (DamageTypeElement child : children) {
            // A child gets f_93624_ only if this row is expanded and its damage type is above
            // zero; every isLast flag is cleared before the last visible child is marked again.
            child.changeVisibility(isExpanded);
            child.isLast = false;

            if (child.f_93624_) {
                visibleChildren.add(child);
            }
        }
        // With no visible child the row collapses itself. Example: two children with damage 0 and
        // 3 while expanded leave only the second visible, and it gets isLast.
        if (visibleChildren.isEmpty()) {
            isExpanded = false;
        }
        else {
            visibleChildren.get(visibleChildren.size() - 1).isLast = true;
        }
    }

    private void renderHealthSmall(GuiGraphics guiGraphics) {
        BodyPartData instance = bodyPart.getInstance();
        float health = instance.getHealth();
        float maxHealth = instance.getMaxHealth();
        float absorption = instance.getAbsorption();

        int xOffset = 0;
        // One heart per 2 points, drawn right to left
        while (maxHealth > 0 || absorption > 0) {
            int texOffset = 0;

            // Trace with health 3 and maxHealth 6: the first heart (x+133) is full (1), the second
            // (x+125) has 1 left so is half (2), the third (x+117) has -1 so is empty (0).
            if (health >= 2) texOffset = 1;
            else if (health > 0) texOffset = 2;

            if (maxHealth > 0) {
                guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 133 - xOffset, this.m_252907_() + 1, 256 + 9 * texOffset, 26, 9, 9, parent.TEX_W, parent.TEX_H);
            }
            if (absorption > 0) {
                // Absorption uses its own sprites from column 283: 1 for a half, 0 for a full pair
                // of points, shifted by 2 when drawn over a health heart.
                texOffset = 1;
                if (absorption >= 2) texOffset = 0;
                if (maxHealth > 0) texOffset += 2;

                guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 133 - xOffset, this.m_252907_() + 1, 283 + 9 * texOffset, 26, 9, 9, parent.TEX_W, parent.TEX_H);
                absorption -= 2;
            }

            xOffset += 8;

            maxHealth -= 2;
            health -= 2;
        }
    }

    private void renderHealthBig(GuiGraphics guiGraphics) {
        BodyPartData instance = bodyPart.getInstance();
        // Health is truncated and absorption rounded up, so health 12.7 with absorption 1.2 reads
        // 12+2 before the maximum.
        String healthText = String.valueOf((int)instance.getHealth());
        if (instance.getAbsorption() > 0) healthText += "+" + (int)Math.ceil(instance.getAbsorption());
        String maxHealthText = "/" + instance.getMaxHealth();
        String text = healthText + maxHealthText;
        // About 6 pixels per character right-aligns the text so it ends near x+131, just left of
        // the heart at x+133; a 7-character string starts at x+89.
        int xOffset = text.length() * 6;

        guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 133, this.m_252907_() + 1, 265, 26, 9, 9, parent.TEX_W, parent.TEX_H);
        guiGraphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237113_(text), this.m_252754_() + 131 - xOffset, this.m_252907_() + 2, Color.LIGHT_GRAY.getRGB());

        RenderSystem.setShaderTexture(0, parent.TEXTURE);
    }

    private void renderIcons(GuiGraphics guiGraphics) {
        BodyPartData instance = bodyPart.getInstance();

        // textOffset pushes the label right past whichever icons are drawn: 11 for the expand
        // arrow, then the bleeding icon moves 1 back and adds 9.
        int textOffset = 0;
        int hoverOffset = f_93622_ ? 9 : 0;

        if (instance.getTotalDamage() > 0) {
            textOffset += 11;

            // The expanded arrow sprite sits 18 further along, and the f_93622_ variant 9 further.
            int texOffset = isExpanded ? 18 : 0;
            guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2, this.m_252907_() + 1, 256 + texOffset + hoverOffset, 143, 9, 9, parent.TEX_W, parent.TEX_H);
        }
        if (instance.getTotalBleeding() > 0 && ClientConfigValues.isBleedingEnabled()) {
            textOffset--;

            // Blinks every 10 ticks
            int texOffset = Minecraft.m_91087_().f_91074_.f_19797_ / 10 % 2 == 0 ? 0 : 9;

            // With both icons the arrow is at x+2, the bleeding icon at x+12 and the label at
            // x+22; with only bleeding the icon is at x+1 and the label at x+11.
            guiGraphics.m_280163_(parent.TEXTURE, this.m_252754_() + 2 + textOffset, this.m_252907_() + 1, 256 + texOffset, 44, 9, 9, parent.TEX_W, parent.TEX_H);
            textOffset += 9;
        }
        // The label key is part.wnhealth. followed by the lower-cased BodyPart name.
        guiGraphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237115_("part.wnhealth." + bodyPart.name().toLowerCase()), this.m_252754_() + 3 + textOffset, this.m_252907_() + 2, Color.WHITE.getRGB());
    }
}
