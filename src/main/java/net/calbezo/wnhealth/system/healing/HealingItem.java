/*
 * Pairs an item with per-damage-type HealData and keeps registered pairs in a shared static list
 * that is searched by item. getDesc turns an entry's heal amounts into tooltip lines.
 */
package net.calbezo.wnhealth.system.healing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.calbezo.wnhealth.system.damage.DamageType;

public record HealingItem(Item item, Map<DamageType, HealData> healing) {

    public ArrayList<Component> getDesc() {
        ArrayList<Component> stats = new ArrayList<>();

        stats.add(Component.m_237119_());
        stats.add(Component.m_237115_("text.wnhealth.when_used").m_130940_(ChatFormatting.GRAY));

        for (Map.Entry<DamageType, HealData> entry : healing.entrySet()) {
            MutableComponent component = Component.m_237119_();

            DamageType damageType = entry.getKey();
            int healingAmount = entry.getValue().healAmount();

            // An entry with a heal amount of 0 adds no line; any other entry becomes an indented
            // dark green line, the amount and a space followed by text keyed by
            // "damage_type.wnhealth." plus the type's name().
            if (healingAmount == 0) continue;

            component.m_130946_("   ");

            component.m_7220_(Component.m_237113_(healingAmount + " ")
                    .m_7220_(Component.m_237115_("damage_type.wnhealth." + damageType.name()))
                    .m_130940_(ChatFormatting.DARK_GREEN));

            stats.add(component);
        }

        return stats;
    }

    /**
     * Shared mutable registry; lookups scan it in insertion order.
     */
    public static List<HealingItem> list = new ArrayList<>();

    /**
     * Returns the first entry whose item equals the argument, or null when none does, so a later
     * duplicate for the same item is never found.
     */
    public static HealingItem getHealingItem(Item item) {
        for (HealingItem healingItem : list) {
            if (healingItem.item.equals(item)) return healingItem;
        }
        return null;
    }

    public static boolean isHealingItem(Item item) {
        return getHealingItem(item) != null;
    }
}
