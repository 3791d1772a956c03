/*
 * Named damage categories with icon data and three bleeding thresholds, kept in a shared static
 * list and looked up by damage message ID or by name; failed lookups return the default type.
 */
package net.calbezo.wnhealth.system.damage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record DamageType(
    String name,
    boolean isDefault,
    ResourceLocation iconLocation,
    char iconChar,
    float bleedingThresholdMin,
    float bleedingThresholdNormal,
    float bleedingThresholdCrit,
    List<String> damageIDs) {
    public static List<DamageType> list = new ArrayList<>();

    public static DamageType getDefault() {
        for (DamageType damageType : list) {
            if (damageType.isDefault) {
                return damageType;
            }
        }
        // With no entry marked default the first entry is used; an empty list makes this throw.
        return list.get(0);
    }

    public static DamageType byDamageID(String id) {
        for (DamageType damageType : list) {
            for (String targetID : damageType.damageIDs) {
                // The ID is split on dots and any segment may match, so "a.b" finds a type listing
                // "b"; types are tried in list order.
                for (String part : id.split("\\.")) {
                    if (part.equals(targetID)) {
                        return damageType;
                    }
                }
            }
        }

        return getDefault();
    }

    public static DamageType byName(String name) {
        for (DamageType damageType : list) {
            if (damageType.name.equals(name)) {
                return damageType;
            }
        }
        return getDefault();
    }
}
