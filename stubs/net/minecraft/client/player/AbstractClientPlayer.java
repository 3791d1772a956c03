// Stand-in for Minecraft's AbstractClientPlayer (not the game's code): a player as the client draws it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private String modelName = "default";

    protected AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /** "default" for the wide (Steve) model, "slim" for the slim one. */
    public String m_108564_() {
        return modelName;
    }

    public ResourceLocation m_108560_() {
        // Always Steve here; Minecraft uses the player's skin.
        return new ResourceLocation("minecraft", "textures/entity/player/" + (modelName.equals("slim") ? "slim" : "wide") + "/steve.png");
    }
}
