// Stand-in for Minecraft's EntityRenderDispatcher (not the game's code): only players have a renderer here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final PlayerRenderer playerRenderer = new PlayerRenderer();

    public void render(Entity entity) {
        if (entity instanceof AbstractClientPlayer player) playerRenderer.render(player, 1.0f);
    }
}
