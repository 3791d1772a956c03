/*
 * Keeps a replaceable static list of healing items and finds the entry whose item equals a given
 * item.
 */
package net.calbezo.wnhealth.client.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.calbezo.wnhealth.system.healing.HealingItem;

public class HealingItemClient
{
    public static List<HealingItem> getList() {
        return list;
    }

    public static void setList(List<HealingItem> list) {
        HealingItemClient.list = list;
    }

    private static List<HealingItem> list = new ArrayList<>();

    public static HealingItem getHealingItem(Item item)
    {
        for (HealingItem healingItem: list)
        {
            if (healingItem.item().equals(item))
            {
                return healingItem;
            }
        }
        // Null when no entry matches, which isHealingItem turns into false; if one item has
        // several entries, the first in the list wins.
        return null;
    }

    public static boolean isHealingItem(Item item)
    {
        return getHealingItem(item) != null;
    }
}
