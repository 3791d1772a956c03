// Stand-in for Minecraft's options (not the game's code): only the caption helper option buttons use.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Options {
    public static Component m_231921_(Component caption, Component value) {
        return Component.m_237110_("options.generic_value", caption, value);
    }
}
