// Stand-in for Minecraft's protection enchantments (not the game's code).
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public class ProtectionEnchantment extends Enchantment {
    /**
     * Only two of the game's five protection types.
     */
    public enum Type { ALL, PROJECTILE }

    private final Type type;

    public ProtectionEnchantment(Type type) {
        this.type = type;
    }

    @Override
    public int m_7205_(int level, DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268738_)) return 0;
        if (type == Type.ALL) return level;
        return source.m_269533_(DamageTypeTags.f_268524_) ? level * 2 : 0;
    }
}
