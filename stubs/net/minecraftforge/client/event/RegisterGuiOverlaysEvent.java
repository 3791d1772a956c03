// Stand-in for Forge's GUI overlay registration event (not Forge's code): orders overlays in GuiOverlayManager.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    public RegisterGuiOverlaysEvent() {}

    /** Drawn before every overlay registered so far, so a later call ends up below the earlier ones. */
    public void registerBelowAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.add(0, named(id, overlay));
    }

    private static NamedGuiOverlay named(String id, IGuiOverlay overlay) {
        return new NamedGuiOverlay(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }
}
