/*
 * Keeps a replaceable static list of damage types and looks one up by damage ID or by name,
 * falling back to the default type when nothing matches.
 */
package net.calbezo.wnhealth.client.data;

import java.util.ArrayList;
import java.util.List;

import net.calbezo.wnhealth.system.damage.DamageType;

public class DamageTypeClient
{
    public static List<DamageType> getList() {
        return list;
    }

    public static void setList(List<DamageType> list) {
        DamageTypeClient.list = list;
    }

    private static List<DamageType> list = new ArrayList<>();

    public static DamageType getDefault()
    {
        for (DamageType damageType: list)
        {
            if (damageType.isDefault())
            {
                return damageType;
            }
        }
        // Reached when no type is flagged default, so the first entry is used; on an empty list
        // this get throws, and so do byDamageID and byName lookups that miss.
        return list.get(0);
    }

    public static DamageType byDamageID(String id)
    {
        for (DamageType damageType: list)
        {
            // Types and their IDs are scanned in list order, so an ID listed under two types
            // resolves to the earlier type.
            for (String targetID: damageType.damageIDs())
            {
                if (id.equals(targetID))
                {
                    return damageType;
                }
            }
        }
        return getDefault();
    }

    public static DamageType byName(String name)
    {
        for (DamageType damageType: list)
        {
            if (damageType.name().equals(name))
            {
                return damageType;
            }
        }
        return getDefault();
    }
}
