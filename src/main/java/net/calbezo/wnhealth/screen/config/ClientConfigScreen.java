/*
 * A client options screen for the wnhealth display settings. m_7856_ builds an OptionsList whose
 * entries take their starting values from ClientConfig and write changes back into it, then adds a
 * Reset and a Done button. Leaving through m_7379_ saves ClientConfig.CONFIG, calls
 * ClientConfigValues.bake and returns to the parent. Reset writes the defaults, then swaps in a
 * fresh instance so the rebuilt options read them. m_88315_ draws the list, the widgets and then
 * the title on top.
 */
package net.calbezo.wnhealth.screen.config;

import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;

public class ClientConfigScreen extends Screen {

    /**
     * Shown again on leaving. Reset passes it to the new instance, so the way back stays the same.
     */
    private final Screen parent;
    /**
     * Only assigned in m_7856_, yet m_88315_ draws it directly, so m_7856_ must run before the
     * first render.
     */
    private OptionsList optionsList;

    public ClientConfigScreen(Screen parent) {
        super(Component.m_237115_("screen.wnhealth.client_config"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The list spans the full width, from 32 pixels below the top to 36 above the bottom. That
        // leaves room for the title and for the button row at f_96544_ - 27; each entry is 25
        // pixels tall.
        optionsList = new OptionsList(this.f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - 36, 25);

        // Each option writes its new value straight into ClientConfig when changed. Nothing is
        // written to disk until Done or Escape is pressed.
        OptionInstance<Boolean> vignetteOption = new OptionInstance<>("button.wnhealth.vignette_visibility", OptionInstance.m_231498_(),
                (component, value) -> value ?
                        Component.m_237113_("true").m_130940_(ChatFormatting.GREEN) :
                        Component.m_237113_("false").m_130940_(ChatFormatting.RED),
                OptionInstance.f_231471_,
                ClientConfig.VIGNETTE_VISIBILITY.get(),
                ClientConfig.VIGNETTE_VISIBILITY::set);

        OptionInstance<ClientConfig.IconType> iconType = new OptionInstance<>("button.wnhealth.icon_type", OptionInstance.m_231498_(),
                (component, value) -> {
                    ChatFormatting color;
                    color= ChatFormatting.YELLOW;
                    // DISABLED shows red, BOTH green, and every other value keeps the yellow set
                    // above.
                    if(value.equals(ClientConfig.IconType.DISABLED)) color= ChatFormatting.RED;
                    else if(value.equals(ClientConfig.IconType.BOTH)) color= ChatFormatting.GREEN;
                    // The key comes from the lowercase constant name, so BOTH looks up
                    // icon_type.wnhealth.both; a new constant needs a matching translation.
                    return Component.m_237115_("icon_type.wnhealth."+value.toString().toLowerCase()).m_130940_(color);
                        },
                new OptionInstance.Enum<>(Arrays.asList(ClientConfig.IconType.values()), Codec.STRING.xmap(ClientConfig.IconType::valueOf, Enum::name)),
                ClientConfig.ICON_TYPE.get(),
                ClientConfig.ICON_TYPE::set);

        OptionInstance<ClientConfig.IconOrientation> iconOrientation = new OptionInstance<>("button.wnhealth.icon_orientation", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Component.m_237115_("icon_orientation.wnhealth."+value.toString().toLowerCase()).m_130940_(ChatFormatting.YELLOW);
                },
                new OptionInstance.Enum<>(Arrays.asList(ClientConfig.IconOrientation.values()), Codec.STRING.xmap(ClientConfig.IconOrientation::valueOf, Enum::name)),
                ClientConfig.ICON_BIG_ORIENTATION.get(),
                ClientConfig.ICON_BIG_ORIENTATION::set);

        OptionInstance<Integer> iconX = new OptionInstance<>("button.wnhealth.icon_big_x", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Options.m_231921_(component, Component.m_237113_(String.valueOf(value)));
                },
                new OptionInstance.IntRange(-Minecraft.m_91087_().f_91080_.f_96543_, Minecraft.m_91087_().f_91080_.f_96543_),
                ClientConfig.ICON_BIG_X.get(),
                ClientConfig.ICON_BIG_X::set);
        OptionInstance<Integer> iconY = new OptionInstance<>("button.wnhealth.icon_big_y", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Options.m_231921_(component, Component.m_237113_(String.valueOf(value)));
                },
                new OptionInstance.IntRange(-Minecraft.m_91087_().f_91080_.f_96544_, Minecraft.m_91087_().f_91080_.f_96544_),
                ClientConfig.ICON_BIG_Y.get(),
                ClientConfig.ICON_BIG_Y::set);

        OptionInstance<Integer> iconOpacity = new OptionInstance<>("button.wnhealth.icon_big_opacity", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Options.m_231921_(component, Component.m_237113_(String.valueOf(value)));
                },
                new OptionInstance.IntRange(0, 100),
                ClientConfig.ICON_BIG_OPACITY.get(),
                ClientConfig.ICON_BIG_OPACITY::set);
        OptionInstance<Integer> iconSize = new OptionInstance<>("button.wnhealth.icon_big_size", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Options.m_231921_(component, Component.m_237113_(String.valueOf(value)));
                },
                new OptionInstance.IntRange(1, 10),
                ClientConfig.ICON_BIG_SIZE.get(),
                ClientConfig.ICON_BIG_SIZE::set);

        OptionInstance<ClientConfig.IconBigType> iconBigType = new OptionInstance<>("button.wnhealth.icon_big_type", OptionInstance.m_231498_(),
                (component, value) -> {
                    return Component.m_237115_("icon_big_type.wnhealth."+value.toString().toLowerCase()).m_130940_(ChatFormatting.YELLOW);
                },
                new OptionInstance.Enum<>(Arrays.asList(ClientConfig.IconBigType.values()), Codec.STRING.xmap(ClientConfig.IconBigType::valueOf, Enum::name)),
                ClientConfig.ICON_BIG_TYPE.get(),
                ClientConfig.ICON_BIG_TYPE::set);

        optionsList.m_232528_(vignetteOption);
        optionsList.m_232528_(iconType);
        optionsList.m_232528_(iconOrientation);
        // The order of these calls sets the order of rows. X with Y, and opacity with size, are
        // passed as pairs through m_232530_.
        optionsList.m_232530_(iconX, iconY);
        optionsList.m_232530_(iconOpacity, iconSize);
        optionsList.m_232528_(iconBigType);

        this.m_142416_(optionsList);

        // Reset only restores values in memory. Saving still depends on Done or Escape.
        this.m_142416_(Button.m_253074_(Component.m_237115_("controls.reset"), button -> {
            // Every option built above is restored here, ICON_BIG_ORIENTATION included; a new
            // option needs its own line here too.
            ClientConfig.VIGNETTE_VISIBILITY.set(ClientConfig.VIGNETTE_VISIBILITY.getDefault());
            ClientConfig.ICON_TYPE.set(ClientConfig.ICON_TYPE.getDefault());
            ClientConfig.ICON_BIG_X.set(ClientConfig.ICON_BIG_X.getDefault());
            ClientConfig.ICON_BIG_Y.set(ClientConfig.ICON_BIG_Y.getDefault());
            ClientConfig.ICON_BIG_OPACITY.set(ClientConfig.ICON_BIG_OPACITY.getDefault());
            ClientConfig.ICON_BIG_SIZE.set(ClientConfig.ICON_BIG_SIZE.getDefault());
            ClientConfig.ICON_BIG_TYPE.set(ClientConfig.ICON_BIG_TYPE.getDefault());
            ClientConfig.ICON_BIG_ORIENTATION.set(ClientConfig.ICON_BIG_ORIENTATION.getDefault());

            // Reopen the screen so the options show the restored defaults
            this.f_96541_.m_91152_(new ClientConfigScreen(parent));
        }).m_252794_(this.f_96543_ / 2 - 150 - 6, this.f_96544_ - 27).m_253046_(150, 20).m_253136_());
        // Both buttons are 150 wide and sit 6 pixels either side of the centre, 27 above the
        // bottom. On a 400-wide screen Reset spans 44 to 194 and Done 206 to 356. Done goes
        // through m_7379_, the same path as Escape.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252794_(this.f_96543_ / 2 + 6, this.f_96544_ - 27).m_253046_(150, 20).m_253136_());
    }

    /**
     * Done and Escape both leave through here: the edits are saved and baked and the parent
     * comes back.
     */
    @Override
    public void m_7379_() {
        ClientConfig.CONFIG.save();
        // Saving and baking both finish before the switch back, so the parent screen only appears
        // after the settings are handled.
        ClientConfigValues.bake();
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ draws first, then the list, then super draws the added widgets. The title
        // comes last so nothing covers it.
        m_280273_(guiGraphics);
        optionsList.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics,mouseX,mouseY,partialTick);
        // The title is centred at half the width, 10 pixels down, in colour 16777215 (0xFFFFFF,
        // white).
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 16777215);
    }
}
