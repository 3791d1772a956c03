// Stand-in for Minecraft's DamageType (not the game's code): a damage type's message id and exhaustion.
package net.minecraft.world.damagesource;

/**
 * The game's record also holds scaling, effects and death message type.
 */
public record DamageType(String msgId, float exhaustion) {
}
