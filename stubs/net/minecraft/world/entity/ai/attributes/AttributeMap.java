// Stand-in for Minecraft's AttributeMap (not the game's code).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(Attribute... attributes) {
        for (Attribute a : attributes) instances.put(a, new AttributeInstance(a));
    }

    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }

    public double getValue(Attribute attribute) {
        // A missing attribute throws NullPointerException here, not the game's
        // IllegalArgumentException.
        return instances.get(attribute).getValue();
    }
}
