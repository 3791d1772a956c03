// Stand-in for Minecraft's in-game HUD (not the game's code): the base ForgeGui draws the overlays on.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
