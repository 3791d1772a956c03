/*
 * Draws a health menu: a panel from one texture sheet, an optional player diagram with a
 * BodyPartButton per body part, and a scrolling column made of a blood loss row, body part rows
 * and their damage type children. adaptAll runs on init, on each tick and at the start of each
 * frame. It decides which rows show and stacks the visible ones 13 pixels apart from scrollY,
 * which stays between getMaxScroll() and 0. The diagram toggle resizes the panel by 80 pixels and
 * calls m_232761_, and init clears both row lists before adding widgets so it can run again.
 */
package net.calbezo.wnhealth.screen.health;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.calbezo.wnhealth.client.data.DamageTypeClient;
import net.calbezo.wnhealth.screen.health.buttons.BloodLossButton;
import net.calbezo.wnhealth.screen.health.buttons.BodyPartButton;
import net.calbezo.wnhealth.screen.health.buttons.BodyPartElement;
import net.calbezo.wnhealth.screen.health.buttons.DamageTypeElement;
import net.calbezo.wnhealth.screen.health.buttons.DiagramExpandButton;
import net.calbezo.wnhealth.screen.health.buttons.HealthScreenElement;
import net.calbezo.wnhealth.screen.health.buttons.ScrollButton;
import net.calbezo.wnhealth.system.bodypart.BodyPart;
import net.calbezo.wnhealth.util.KeyBinding;

@OnlyIn(Dist.CLIENT)
public class HealthScreen extends AbstractContainerScreen<HealthMenu> {

    public final ResourceLocation TEXTURE = new ResourceLocation("wnhealth", "textures/gui/health_gui.png");

    /**
     * Pixel offset added to every row's y; it is zero or negative, so scrolling only moves rows
     * up.
     */
    private double scrollY = 0.0;

    public final int TEX_W = 400;
    public final int TEX_H = 218;

    public List<HealthScreenElement> additionalElements = new ArrayList<>();
    public List<BodyPartElement> elements = new ArrayList<>();

    private boolean isDiagramVisible = true;

    private final Map<BodyPart, ModelPart[]> partMap = new HashMap<>();

    public HealthScreen(HealthMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);

        // 256 by 218 is the panel with the diagram shown; switchDiagram later changes f_97726_ by
        // 80.
        f_97726_ = 256;
        f_97727_ = 218;
    }

    /**
     * Layout runs before super.m_88315_ so rows draw at this frame's scroll position, and tooltips
     * are drawn after it so they sit on top of every widget.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

        // Adapt elements x and y positions
        adaptAll();

        // Render the transparent grey background
        this.m_280273_(guiGraphics);

        // Render default background, buttons, labels, and all the elements
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Render tooltips
        for (var renderable : f_169369_) {
            // Only buttons implementing HealthScreenTooltip that pass all three state checks draw
            // one.
            if (renderable instanceof Button button && (button.m_142518_() && button.m_198029_() && button.f_93624_ && button instanceof HealthScreenTooltip tooltip)) {
                tooltip.renderToolTip(guiGraphics, mouseX, mouseY);
            }
        }

        // Render item tooltip
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {

        RenderSystem.setShaderTexture(0, TEXTURE);
        int xPos = this.f_97735_;
        int yPos = this.f_97736_;
        // With the diagram hidden the blit starts 80 pixels into the sheet and f_97726_ is 176, so
        // the left diagram column is skipped.
        int startX = isDiagramVisible ? 0 : 80;
        guiGraphics.m_280163_(TEXTURE, xPos, yPos, startX, 0, f_97726_, f_97727_, TEX_W, TEX_H);

        if (this.additionalElements.stream().noneMatch(e -> e.f_93624_) && this.elements.stream().noneMatch(e -> e.f_93624_)) {
            guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237115_("menu.wnhealth.nodamage"), getXPos() - 95, yPos + 10, ChatFormatting.GRAY.m_126665_());
        }

        if (!this.isDiagramVisible) {
            return;
        }

        // Render the player
        int playerX = xPos + 40;
        int playerY = yPos + 106;
        int scale = 49;

        Pose pose = f_96541_.f_91074_.m_20089_();
        if (pose == Pose.SWIMMING || pose == Pose.FALL_FLYING) {
            // Player is swimming in water or ELytra flying
            playerY -= 30;
        } else if (pose == Pose.CROUCHING) {
            // Player is crouching
            playerY -= 10;
        }

        // Cursor offsets from the model's anchor, passed so the drawn player turns toward the
        // mouse.
        float offsetX = (float) playerX - mouseX;
        float offsetY = (float) playerY - mouseY;

        // Render player
        InventoryScreen.m_274545_(guiGraphics, playerX, playerY, scale, offsetX, offsetY, Minecraft.m_91087_().f_91074_);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();

        adaptAll();
    }

    @Override
    protected void m_7856_() {

        // Both lists are emptied first, since init can run more than once and old rows must not
        // remain.
        elements.clear();
        additionalElements.clear();

        m_169413_();

        super.m_7856_();

        // Button that toggles the body diagram
        m_142416_(new DiagramExpandButton(getXPos() - 169, (this.f_96544_ / 2 + 6), (button -> {
            // Copy taken before the toggle so each row in the rebuilt list can be matched to its
            // old row by bodyPart.
            List<BodyPartElement> oldElements = new ArrayList<>(elements);

            // Switch the diagram on the screen
            switchDiagram();

            // Switch the elements if their bodypart is equal
            for (BodyPartElement element : elements) {
                for (BodyPartElement oldElement : oldElements) {

                    // A new row is switched once for each old row with an equal bodyPart whose
                    // isLast() returned false.
                    if (element.bodyPart.equals(oldElement.bodyPart)) {
                        if (!oldElement.isLast()) {
                            element.switchExpand();
                        }
                    }
                }
            }

        }), this));

        // Move the title and inventory labels out of sight
        this.f_97731_ = 1000;
        this.f_97729_ = 1000;

        // Left edge and top of the row column; every row starts at this y and adaptAll then moves
        // it.
        int xPos = getXPos() - 169;
        int yPos = this.f_96544_ / 2 - 101;

        // Square buttons that represent bodyparts
        if (isDiagramVisible) {
            // Every diagram button gets the same origin; BodyPartButton offsets itself by its
            // part's texture rectangle times 3.
            for (var bodyPart : BodyPart.allParts()) {
                m_142416_(new BodyPartButton(
                        getXPos() - getXSize() + 15,
                        this.f_96544_ / 2 - 97,
                        bodyPart,
                        this));
            }
        }

        m_142416_(new ScrollButton(xPos + 149, this));

        var bloodLossButton = new BloodLossButton(xPos, yPos, this);

        this.additionalElements.add(bloodLossButton);

        m_142416_(bloodLossButton);

        // Every part gets one DamageTypeElement per damage type, and adaptAll decides which of
        // them show.
        for (var bodyPart : BodyPart.allParts()) {

            var part = new BodyPartElement(xPos, yPos, this, bodyPart);
            m_142416_(part);

            for (var damageType : DamageTypeClient.getList()) {

                m_142416_(new DamageTypeElement(xPos, yPos, part, damageType));
            }
        }

        // Adapts positions
        adaptAll();
    }

    private void switchDiagram() {
        this.isDiagramVisible = !isDiagramVisible;

        // Showing adds 80 to f_97726_ and moves f_97735_ 40 left, and hiding does the reverse, so
        // the panel centre stays put: 256 wide at 72 becomes 176 wide at 112, both centred on 200.
        int diff = (isDiagramVisible ? 1 : -1) * 80;

        f_97726_ += diff;
        f_97735_ -= diff / 2;

        // The menu is passed the new state, then m_232761_ rebuilds the widgets against the new
        // bounds.
        f_97732_.adaptSlots(this.isDiagramVisible);

        this.m_232761_();
    }

    /**
     * (f_96543_ + getXSize()) / 2, e.g. 400 and 256 give 328; several widget positions are
     * measured left from this point.
     */
    private int getXPos() {
        return (f_96543_ + getXSize()) / 2;
    }

    /**
     * Adapts and hides all the elements
     */
    public void adaptAll() {
        // Rows stack in order: additional elements, then each body part row followed by its
        // children. Hidden rows still get a y but do not advance the 13-pixel cursor. With
        // f_96544_ 240 and scrollY -26, the first row sits at 120 - 101 - 26 = -7.
        int startY = this.f_96544_ / 2 - 101 + (int) this.scrollY;
        int yPos = 0;
        int diff = 13;

        // Adapt Activity
        for (var e : additionalElements) {
            e.adaptActive();
            e.m_253211_(startY + yPos);
            if (e.f_93624_) yPos += diff;
        }

        for (BodyPartElement bodyPartElement : elements) {
            bodyPartElement.adaptActive();
            bodyPartElement.m_253211_(startY + yPos);
            bodyPartElement.adaptChildren();
            if (bodyPartElement.f_93624_) yPos += diff;
            for (DamageTypeElement child : bodyPartElement.children) {
                child.adaptActive();
                child.m_253211_(startY + yPos);
                if (child.f_93624_) yPos += diff;
            }
        }

        // Clamping after layout pulls scrollY back when rows vanish and the maximum shrinks; the
        // new offset shows from the next layout.
        this.scrollY = Mth.m_14008_(this.scrollY, getMaxScroll(), 0);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {

        // One unit of delta moves 13 pixels, one row, and positive delta raises scrollY toward 0;
        // returning true consumes the scroll.
        this.scrollY += delta * 13;
        this.scrollY = Mth.m_14008_(this.scrollY, getMaxScroll(), 0);

        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {

        // The key that opens the menu also closes it, and the press is consumed even with no
        // player.
        if (InputConstants.m_84827_(keyCode, scanCode).equals(KeyBinding.HEALTH_MENU_KEY.getKey())) {

            // Exit the screen
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_6915_();
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Counts visible rows by the rules adaptAll uses, with visibility from the last adaptActive
     * calls; eight rows fit, so 11 visible rows give -(11 - 8) * 13 = -39 and 8 or fewer give 0.
     */
    public int getMaxScroll() {
        // Max scroll is negative, because the elements move up

        int visibleRows = 0;

        for (HealthScreenElement e : this.additionalElements) {
            if (e.f_93624_) {
                visibleRows++;
            }
        }

        for (BodyPartElement e : this.elements) {
            if (e.f_93624_)
                visibleRows++;
            for (DamageTypeElement damageTypeElement : e.children) {
                if (damageTypeElement.f_93624_)
                    visibleRows++;
            }
        }

        if (visibleRows <= 8) return 0;

        return -(visibleRows - 8) * 13;
    }

    public double getScrollY() {
        return this.scrollY;
    }

    public void setScrollY(double scrollY) {
        this.scrollY = Mth.m_14008_(scrollY, getMaxScroll(), 0);
    }
}
