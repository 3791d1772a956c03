// Stand-in for Forge's HUD (not Forge's code): draws GuiOverlayManager's overlays, posting the overlay events.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    /** Ids of the overlays drawn in the last frame, in order. */
    public final List<ResourceLocation> renderedOverlays = new ArrayList<>();

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public void render(GuiGraphics g, float partialTick) {
        renderedOverlays.clear();
        Window window = minecraft.m_91268_();
        for (NamedGuiOverlay named : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, g, partialTick, named))) continue;
            named.overlay().render(this, g, partialTick, g.guiWidth(), g.guiHeight());
            renderedOverlays.add(named.id());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, g, partialTick, named));
        }
    }

    /** The vanilla hearts above the hotbar: one per 2 max health, full, half or empty. */
    public void renderHealth(int width, int height, GuiGraphics g) {
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) return;
        // Draws only heart containers and full or half hearts, with none of the absorption,
        // poison, wither, hardcore, blinking or low-health shake of Forge's renderHealth.
        float health = player.getHealth();
        int hearts = (int) Math.ceil(player.m_21233_() / 2.0);
        int left = width / 2 - 91;
        int top = height - 39;
        for (int i = 0; i < hearts; i++) {
            int x = left + i % 10 * 8;
            int y = top - i / 10 * 10;
            g.m_280163_(ICONS, x, y, 16, 0, 9, 9, 256, 256);
            if (health >= i * 2 + 2) g.m_280163_(ICONS, x, y, 52, 0, 9, 9, 256, 256);
            else if (health > i * 2) g.m_280163_(ICONS, x, y, 61, 0, 9, 9, 256, 256);
        }
    }
}
