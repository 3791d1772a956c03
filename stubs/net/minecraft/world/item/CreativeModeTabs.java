// Stand-in for Minecraft's vanilla creative tabs (not the game's code), in the 1.19.4 form the mod uses: tabs, not keys.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTabs {
    public static final CreativeModeTab f_256776_ = register("natural_blocks");
    public static final CreativeModeTab f_256839_ = register("food_and_drinks");

    private static CreativeModeTab register(String name) {
        return ForgeRegistries.CREATIVE_MODE_TABS.register(new ResourceLocation(name),
                CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + name)).m_257652_());
    }
}
