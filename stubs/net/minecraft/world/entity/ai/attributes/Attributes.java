// Stand-in for Minecraft's vanilla attributes (not the game's code).
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    /**
     * The game's default here is 0.7.
     */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.1, 0.0, 1024.0);
}
