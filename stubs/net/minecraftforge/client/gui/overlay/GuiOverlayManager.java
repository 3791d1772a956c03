// Stand-in for Forge's GUI overlay list (not Forge's code): the overlays in drawing order, vanilla health first.
package net.minecraftforge.client.gui.overlay;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    public static final ResourceLocation PLAYER_HEALTH = new ResourceLocation("minecraft", "player_health");
    /**
     * Only health is listed; Forge lists every vanilla HUD overlay, and mods add theirs in
     * RegisterGuiOverlaysEvent.
     */
    private static final List<NamedGuiOverlay> OVERLAYS = new CopyOnWriteArrayList<>(List.of(
            new NamedGuiOverlay(PLAYER_HEALTH, (gui, g, partialTick, w, h) -> gui.renderHealth(w, h, g))));

    private GuiOverlayManager() {}

    public static List<NamedGuiOverlay> getOverlays() {
        return Collections.unmodifiableList(OVERLAYS);
    }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay o : OVERLAYS) {
            if (same(o.id(), id)) return o;
        }
        return null;
    }

    /** Inserts at the index of the drawing order; ids are unique. */
    public static synchronized void add(int index, NamedGuiOverlay overlay) {
        if (findOverlay(overlay.id()) != null) throw new IllegalStateException("Duplicate overlay " + overlay.id());
        OVERLAYS.add(index, overlay);
    }

    private static boolean same(ResourceLocation a, ResourceLocation b) {
        return a.getNamespace().equals(b.getNamespace()) && a.getPath().equals(b.getPath());
    }
}
