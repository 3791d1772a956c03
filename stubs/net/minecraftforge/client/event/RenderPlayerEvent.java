// Stand-in for Forge's RenderPlayerEvent (not the real library).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class RenderPlayerEvent extends PlayerEvent {
    private final PlayerRenderer renderer;
    /**
     * No getter here, unlike Forge's getPartialTick; no pose stack, buffer source or packed light
     * either.
     */
    private final float partialTick;

    protected RenderPlayerEvent(Player player, PlayerRenderer renderer, float partialTick) {
        super(player);
        this.renderer = renderer;
        this.partialTick = partialTick;
    }

    public PlayerRenderer getRenderer() {
        return renderer;
    }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer, float partialTick) {
            super(player, renderer, partialTick);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PlayerRenderer renderer, float partialTick) {
            super(player, renderer, partialTick);
        }
    }
}
