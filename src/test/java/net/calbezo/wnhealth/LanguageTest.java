/*
 * Drives the health screen, an item tooltip and both config screens, collecting every text drawn
 * and failing on any that still looks like a translation key. Texts come from rendered frames with
 * the mouse placed over each widget that has a tooltip. For config screens, each row is scrolled
 * into view and clicked until its frames repeat. The world is joined for the health screen and the
 * tooltip, then left, because the config screens are opened outside it.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.mojang.blaze3d.platform.InputConstants;

import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.screen.config.ClientConfigScreen;
import net.calbezo.wnhealth.screen.config.CommonConfigScreen;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.screen.health.HealthScreenTooltip;
import net.calbezo.wnhealth.screen.health.buttons.BodyPartElement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class LanguageTest {
    /** A dotted lower-case name such as "menu.wnhealth.nodamage": a translation key left unresolved. */
    private static final Pattern KEY = Pattern.compile("[a-z_]+\\.[a-z_][a-z0-9_.]*");

    private static void assertNoKeys(List<String> texts) {
        // Uses find() rather than matches(), so a key inside a longer line still fails.
        for (String text : texts) assertTrue(!KEY.matcher(text).find(), "raw key in \"" + text + "\"");
    }

    private static List<String> render(Minecraft mc, int x, int y) {
        // Draws one frame with the mouse at x, y; the returned texts are those of that frame only.
        mc.renderFrame(x, y, 0);
        return mc.lastFrame.texts;
    }

    /** Hovers every shown widget with a tooltip and returns all drawn texts. */
    private static List<String> hoverAll(Minecraft mc) {
        List<String> texts = new ArrayList<>(render(mc, 0, 0));
        for (GuiEventListener child : List.copyOf(mc.f_91080_.children())) {
            // Hovers only widgets that are HealthScreenTooltip and have f_93624_ set, at their
            // centre (x + width / 2, y + height / 2).
            if (child instanceof HealthScreenTooltip && child instanceof AbstractWidget w && w.f_93624_)
                texts.addAll(render(mc, w.m_252754_() + w.getWidth() / 2, w.m_252907_() + w.getHeight() / 2));
        }
        return texts;
    }

    /** Clicks every options row of a config screen through its values, drawing each one. */
    private static List<String> cycleAllOptions(Minecraft mc, Screen screen) {
        mc.m_91152_(screen);
        // Relies on the options list being the screen's first child.
        OptionsList list = (OptionsList) screen.children().get(0);
        List<String> texts = new ArrayList<>();
        for (int row = 0; row < list.getRowCount(); row++) {
            // A scroll of 1000 first returns the list to the top. The second call scrolls down by
            // max(0, 25 * row + 60 - height + 40) / 12.5: for example, row 10 on a 240-high screen
            // gives 110 / 12.5 = 8.8, while rows that already fit give 0.
            screen.m_6050_(screen.f_96543_ / 2.0, 100, 1000);
            screen.m_6050_(screen.f_96543_ / 2.0, 100, -Math.max(0, 25 * row + 60 - screen.f_96544_ + 40) / 12.5);
            // Gives the row's centre line: 32 plus 4 down from the top, 25 per row, less the
            // scroll, plus 10. Row 0 with no scroll is at 46.
            int y = 32 + 4 + 25 * row - (int) list.getScrollAmount() + 10;
            List<String> first = null;
            List<String> last = null;
            // At most 10 clicks are made per row, so an option with more values is only partly
            // seen.
            for (int i = 0; i < 10; i++) {
                List<String> frame = List.copyOf(render(mc, 0, 0));
                texts.addAll(frame);
                if (frame.equals(first) || frame.equals(last)) break; // went round, or a slider that stays put
                // The first frame is kept so that returning to it shows the option went through
                // all its values.
                if (first == null) first = frame;
                last = frame;
                // Clicks 100 pixels left of the screen centre on the row's line, as a press
                // followed by a release.
                screen.mouseClicked(screen.f_96543_ / 2.0 - 100, y, 0);
                screen.mouseReleased(screen.f_96543_ / 2.0 - 100, y, 0);
            }
        }
        return texts;
    }

    @Test
    void screensAndTooltipsShowNoRawKeys() {
        Minecraft mc = TestHost.load();
        ServerPlayer player = TestHost.join();
        // The attacker stands two blocks away along x, facing 90, so the player has damage to
        // show; two ticks then pass before the screen is opened.
        ServerPlayer attacker = TestHost.attacker(player, player.m_20185_() + 2, player.m_20186_(), player.m_20189_(), 90);
        player.hurt(player.serverLevel().damageSources().playerAttack(attacker), 6);
        TestHost.ticks(2);

        // H opens the health screen on the next tick.
        mc.pressKey(InputConstants.KEY_H);
        mc.runTick();
        HealthScreen screen = assertInstanceOf(HealthScreen.class, mc.f_91080_);
        for (BodyPartElement part : List.copyOf(screen.elements)) {
            if (part.f_93624_) part.m_5691_();
        }
        List<String> texts = hoverAll(mc);
        // "Physical" shows the hit's damage type was drawn, and "Healable with:" shows that
        // hovering reached a tooltip.
        assertTrue(texts.stream().anyMatch(t -> t.contains("Physical")) && texts.contains("Healable with:"), texts.toString());
        assertNoKeys(texts);

        List<String> tooltip = new ItemStack(ModItems.MEDICINAL_OINTMENT.get()).getTooltipLines(mc.f_91074_, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        // The three leading spaces are part of each effect line.
        assertTrue(tooltip.containsAll(List.of("Medicinal Ointment", "When used:", "   4 Physical", "   4 Burn")), tooltip.toString());
        assertNoKeys(tooltip);

        // the config screens open from the mod list, outside the world
        mc.leaveWorld();
        texts = cycleAllOptions(mc, new CommonConfigScreen(null));
        // The expected labels may come from any click of any row, because all frames are kept.
        assertTrue(texts.containsAll(List.of("Common Config", "Healing: Passive", "Vignette: Never", "Destruction Chance: 25")), texts.toString());
        assertNoKeys(texts);
        texts = cycleAllOptions(mc, new ClientConfigScreen(null));
        assertTrue(texts.containsAll(List.of("Big Icon Anchor: Center", "Health Icon: Small", "Big Icon Type: Player Model")), texts.toString());
        assertNoKeys(texts);
    }
}
