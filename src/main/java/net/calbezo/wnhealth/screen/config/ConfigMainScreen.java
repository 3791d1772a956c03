/*
 * Provides a hub that opens the client config screen, the common config screen, or returns to the
 * screen that opened it. Each child receives this screen as its parent, so leaving a child comes
 * back here, while Back goes to the stored parent.
 */
package net.calbezo.wnhealth.screen.config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigMainScreen extends Screen {

    Screen parent;

    public ConfigMainScreen(Screen parent) {
        super(Component.m_237115_("screen.wnhealth.main_config"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // All three buttons start at width / 2 - 156 and are 312 wide, so they are centred. Back
        // sits at height - 27, and the two config buttons at y 27 and 52, 25 pixels apart.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> f_96541_.m_91152_(parent))
                .m_252794_(this.f_96543_ / 2 - 150 - 6, this.f_96544_ - 27)
                .m_253046_(312, 20)
                .m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("screen.wnhealth.client_config"),
                        button -> f_96541_.m_91152_(new ClientConfigScreen(this)))
                .m_252794_(this.f_96543_ / 2 - 150 - 6, 27)
                .m_253046_(312, 20)
                .m_253136_());
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("screen.wnhealth.common_config"),
                                button -> f_96541_.m_91152_(new CommonConfigScreen(this)))
                        .m_252794_(this.f_96543_ / 2 - 150 - 6, 52)
                        .m_253046_(312, 20)
                        .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the buttons, and the title last.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 16777215);
    }
}
