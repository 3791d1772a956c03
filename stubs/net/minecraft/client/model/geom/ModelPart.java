// Stand-in for Minecraft's ModelPart (not the game's code).
package net.minecraft.client.model.geom;

public class ModelPart {
    public boolean f_104207_ = true;
}
