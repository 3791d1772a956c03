/*
 * Drives the config screens with mouse clicks at computed points and checks the rendered texts and
 * the saved TOML files. Each test opens the main config screen from the mod list, enters the
 * common or client screen, changes options, then presses Done or Reset. The checks pin down when
 * values move: on the common screen a slider or toggle sets its CommonConfig value at once, while
 * the baked values and the file change only on Done.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfig;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.screen.config.ClientConfigScreen;
import net.calbezo.wnhealth.screen.config.CommonConfigScreen;
import net.calbezo.wnhealth.screen.config.ConfigMainScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.gui.ModListScreen;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /** Clicks the screen at x, y as a mouse press and release. */
    private static void click(Minecraft mc, double x, double y) {
        // The press and the release go to the current screen at the same point, which makes a full
        // click.
        mc.f_91080_.mouseClicked(x, y, 0);
        mc.f_91080_.mouseReleased(x, y, 0);
    }

    /** The middle of options row `row`, scrolled into view first; returns its y. */
    private static double row(Minecraft mc, int row) {
        Screen screen = mc.f_91080_;
        OptionsList list = (OptionsList) screen.children().get(0);
        // Scrolls to the very top first, so the second scroll always starts from the same place.
        screen.m_6050_(screen.f_96543_ / 2.0, 100, 1000);
        // Scrolls down only when the row's bottom, 25 * row + 60, would come within 40 of the
        // screen's bottom: for row 8 on a 240-high screen that is 260 - 240 + 40 = 60, a delta of
        // -4.8.
        screen.m_6050_(screen.f_96543_ / 2.0, 100, -Math.max(0, 25 * row + 60 - screen.f_96544_ + 40) / 12.5);
        // This is the list top of 32, plus 4 padding, plus 25 per row, less the scroll, plus 10 to
        // reach the row's middle; for example, row 0 unscrolled is at 46.
        return 32 + 4 + 25 * row - (int) list.getScrollAmount() + 10;
    }

    private static List<String> render(Minecraft mc) {
        mc.renderFrame(0, 0, 0);
        return mc.lastFrame.texts;
    }

    private static void done(Minecraft mc) {
        // Done is the right footer button, centred 6 + 75 right of the middle and 17 above the
        // bottom.
        click(mc, mc.f_91080_.f_96543_ / 2 + 6 + 75, mc.f_91080_.f_96544_ - 17);
    }

    private static void reset(Minecraft mc) {
        // Reset is the left footer button, centred 81 left of the middle at the same height.
        click(mc, mc.f_91080_.f_96543_ / 2 - 156 + 75, mc.f_91080_.f_96544_ - 17);
    }

    private static ConfigMainScreen openFromModList(Minecraft mc) {
        ModListScreen modList = new ModListScreen(null, List.of("wnhealth"));
        mc.m_91152_(modList);
        // Clicks the config button of the only listed mod, which must lead to the main config
        // screen.
        click(mc, modList.f_96543_ / 2 + 100, 42);
        return assertInstanceOf(ConfigMainScreen.class, mc.f_91080_);
    }

    private static String file(String name) throws IOException {
        return Files.readString(TestHost.gameDir.resolve("config/WNHealth/" + name));
    }

    @Test
    void commonScreenCyclesHealingTypeAndDoneSavesAndBakes() throws IOException {
        Minecraft mc = TestHost.load();
        ConfigMainScreen main = openFromModList(mc);
        assertTrue(render(mc).containsAll(List.of("WN Health Config", "Client Config", "Common Config", "Back")));

        // y 62 is the Common Config button, and the client test uses 37 for Client Config.
        click(mc, main.f_96543_ / 2, 62);
        assertInstanceOf(CommonConfigScreen.class, mc.f_91080_);
        assertEquals(CommonConfig.HealingType.FROM_HUNGER, CommonConfigValues.healingType);
        // Clicks row 8 at most four times and stops once it reads Both, so the starting point in
        // the cycle does not matter.
        for (int i = 0; i < 4 && !render(mc).contains("Healing: Both"); i++) click(mc, main.f_96543_ / 2, row(mc, 8));
        assertTrue(render(mc).contains("Healing: Both"));
        assertEquals(CommonConfig.HealingType.FROM_HUNGER, CommonConfigValues.healingType, "baked only on Done");
        assertTrue(file("common.toml").contains("healing_type = \"FROM_HUNGER\""), "saved only on Done");

        done(mc);
        // Done goes back to the same main screen object, and only now is the file written and the
        // value baked.
        assertSame(main, mc.f_91080_);
        assertTrue(file("common.toml").contains("healing_type = \"BOTH\""), file("common.toml"));
        assertEquals(CommonConfig.HealingType.BOTH, CommonConfigValues.healingType);
    }

    @Test
    void resetPutsDefaultsBackIntoTheOptions() throws IOException {
        Minecraft mc = TestHost.load();
        ConfigMainScreen main = openFromModList(mc);
        click(mc, main.f_96543_ / 2, 62);
        int x = main.f_96543_ / 2;
        // bleeding speed: slider of tenths, 0..100 over the 310-wide row; its far right is 10.0
        click(mc, x + 150, row(mc, 3));
        assertEquals(10.0, CommonConfig.BLEEDING_SPEED.get());
        assertTrue(render(mc).contains("Bleeding Speed: 10.0"));
        click(mc, x, row(mc, 2));
        assertEquals(false, CommonConfig.BLEEDING_ENABLED.get());
        click(mc, x, row(mc, 14));
        assertEquals(true, CommonConfig.DESTRUCTION_ENABLED.get());

        // Reset reopens a common screen with the slider and both toggles back at their defaults.
        reset(mc);
        assertInstanceOf(CommonConfigScreen.class, mc.f_91080_);
        assertEquals(1.0, CommonConfig.BLEEDING_SPEED.get());
        assertEquals(true, CommonConfig.BLEEDING_ENABLED.get());
        assertEquals(false, CommonConfig.DESTRUCTION_ENABLED.get());
        List<String> texts = render(mc);
        assertTrue(texts.containsAll(List.of("Bleeding Speed: 1.0", "Bleeding: true", "Vignette: Client Choice")), texts.toString());
        // Scrolls row 14 into view so that its label gets rendered.
        row(mc, 14);
        assertTrue(render(mc).contains("Limb Destruction: false"));

        done(mc);
        assertSame(main, mc.f_91080_, "the reopened screen keeps the parent");
        assertTrue(file("common.toml").contains("bleeding_speed = 1.0"), file("common.toml"));
    }

    @Test
    void clientScreenCyclesIconTypeAndDoneSavesAndBakes() throws IOException {
        Minecraft mc = TestHost.load();
        ConfigMainScreen main = openFromModList(mc);
        click(mc, main.f_96543_ / 2, 37);
        assertInstanceOf(ClientConfigScreen.class, mc.f_91080_);
        assertEquals(ClientConfig.IconType.BOTH, ClientConfigValues.getIconType());
        assertTrue(render(mc).contains("Health Icon: Both"));

        // Each click on row 1 moves the icon type one step, from Both to Disabled to Full Sized.
        click(mc, main.f_96543_ / 2, row(mc, 1));
        assertTrue(render(mc).contains("Health Icon: Disabled"));
        click(mc, main.f_96543_ / 2, row(mc, 1));
        assertTrue(render(mc).contains("Health Icon: Full Sized"));
        // opacity (left) and size (right) sliders: 150 wide each; their far ends are their config's range ends
        int x = main.f_96543_ / 2;
        // Clicks at the two sliders' left ends give opacity 0 and size 1; the later clicks at x -
        // 6 and x + 154 hit their right ends, which give 100 and 10.
        click(mc, x - 155, row(mc, 4));
        click(mc, x + 5, row(mc, 4));
        assertEquals(List.of(0, 1), List.of(ClientConfig.ICON_BIG_OPACITY.get(), ClientConfig.ICON_BIG_SIZE.get()));
        click(mc, x - 6, row(mc, 4));
        click(mc, x + 154, row(mc, 4));

        done(mc);
        assertSame(main, mc.f_91080_);
        assertTrue(file("client.toml").contains("icon_type = \"FULL_SIZED\""), file("client.toml"));
        assertTrue(file("client.toml").contains("icon_full_opacity = 100") && file("client.toml").contains("icon_full_size = 10"), file("client.toml"));
        assertEquals(ClientConfig.IconType.FULL_SIZED, ClientConfigValues.getIconType());

        // Back leads to the mod list
        click(mc, main.f_96543_ / 2, main.f_96544_ - 17);
        assertInstanceOf(ModListScreen.class, mc.f_91080_);
    }
}
