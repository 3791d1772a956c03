// Stand-in for Forge's mod list screen (not Forge's code): one row per mod, with a Config button where the mod has a screen.
package net.minecraftforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    private final Screen parent;
    private final List<String> modIds;

    /**
     * Forge's screen takes only the parent and lists the loaded mods itself; here the ids are
     * passed in.
     */
    public ModListScreen(Screen parent, List<String> modIds) {
        super(Component.m_237113_("Mods"));
        this.parent = parent;
        this.modIds = List.copyOf(modIds);
    }

    @Override
    protected void m_7856_() {
        for (int i = 0; i < modIds.size(); i++) {
            String modId = modIds.get(i);
            // One Config button per row, where Forge has a single one for the selected mod.
            Button config = Button.m_253074_(Component.m_237113_("Config"), b -> openConfig(modId))
                    .m_252987_(f_96543_ / 2 + 50, 32 + i * 24, 100, 20).m_253136_();
            config.f_93623_ = ModLoadingContext.getExtensionPoint(modId, ConfigScreenHandler.ConfigScreenFactory.class).isPresent();
            m_142416_(config);
        }
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20).m_253136_());
    }

    /** Opens the config screen the mod registered, with this list as its parent; returns it. */
    public Screen openConfig(String modId) {
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.getExtensionPoint(modId, ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException("Mod " + modId + " has no config screen"));
        Screen screen = factory.screenFunction().apply(f_96541_, this);
        f_96541_.m_91152_(screen);
        return screen;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        for (int i = 0; i < modIds.size(); i++) g.m_280488_(f_96547_, modIds.get(i), f_96543_ / 2 - 150, 38 + i * 24, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }
}
