// Stand-in for Minecraft's vanilla enchantments (not the game's code).
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment ALL_DAMAGE_PROTECTION = new ProtectionEnchantment(ProtectionEnchantment.Type.ALL);
    public static final Enchantment PROJECTILE_PROTECTION = new ProtectionEnchantment(ProtectionEnchantment.Type.PROJECTILE);
}
