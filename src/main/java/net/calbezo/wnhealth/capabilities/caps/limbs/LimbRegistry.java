/*
 * Maps string ids to limb suppliers in a static map. register replaces any supplier already stored
 * for an id, and create builds a new limb from the supplier, or returns null for an unknown id.
 */
package net.calbezo.wnhealth.capabilities.caps.limbs;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class LimbRegistry {

    private static final Map<String, Supplier<LimbObject>> REGISTRY = new HashMap<>();

    public static void register(String id, Supplier<LimbObject> supplier) {
        REGISTRY.put(id, supplier);
    }

    public static LimbObject create(String id) {
        Supplier<LimbObject> sup = REGISTRY.get(id);
        return sup != null ? sup.get() : null;
    }
}
