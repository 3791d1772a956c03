// Stand-in for Minecraft's PlayerRenderer (not the game's code): posts the render events and records the model as drawn.
package net.minecraft.client.renderer.entity.player;

import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /** The model parts' visibility at the moment the player was last drawn. */
    public Map<String, Boolean> lastDrawnVisibility;

    public PlayerRenderer() {
        super(new PlayerModel<>());
    }

    public void render(AbstractClientPlayer player, float partialTick) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick))) return;
        lastDrawnVisibility = model.visibility();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick));
    }
}
