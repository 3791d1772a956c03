// Stand-in for Forge's key conflict contexts (not Forge's code): when a key mapping may fire.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    public boolean isActive() {
        Minecraft mc = Minecraft.m_91087_();
        boolean screenOpen = mc != null && mc.f_91080_ != null;
        return switch (this) {
            case UNIVERSAL -> true;
            case GUI -> screenOpen;
            case IN_GAME -> !screenOpen;
        };
    }
}
