// Stand-in for Minecraft's GameRenderer (not the game's code): post effects by name and the first-person hands.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private PostChain postEffect;

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    public void m_109128_(ResourceLocation location) {
        // Keeps only the name; Minecraft loads the effect's JSON here.
        postEffect = new PostChain(location.toString());
    }

    public PostChain m_109149_() {
        return postEffect;
    }

    public void m_109086_() {
        postEffect = null;
    }

    /** Posts RenderHandEvent for each hand; returns the hands that were drawn. */
    public List<InteractionHand> renderItemInHand(float partialTick) {
        List<InteractionHand> drawn = new ArrayList<>();
        for (InteractionHand hand : InteractionHand.values())
            if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, partialTick))) drawn.add(hand);
        return drawn;
    }
}
