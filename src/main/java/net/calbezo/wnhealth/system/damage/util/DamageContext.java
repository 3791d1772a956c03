/*
 * Holds one hit's player, amount, source and DamageType; distribution code copies it with a new
 * amount per part.
 */
package net.calbezo.wnhealth.system.damage.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.calbezo.wnhealth.system.damage.DamageType;

public record DamageContext(Player player, float damageAmount, DamageSource damageSource, DamageType damageType) {}
