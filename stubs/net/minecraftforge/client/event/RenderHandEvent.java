// Stand-in for Forge's RenderHandEvent (not the real library).
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    /**
     * No getter here, unlike Forge's getPartialTick.
     */
    private final float partialTick;

    public RenderHandEvent(InteractionHand hand, float partialTick) {
        this.hand = hand;
        this.partialTick = partialTick;
    }

    public InteractionHand getHand() {
        return hand;
    }
}
