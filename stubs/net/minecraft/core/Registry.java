// Stand-in for Minecraft's registries (not the game's code): one mapped registry per key, shared by both sides.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceLocation, Registry<?>> ROOT = new LinkedHashMap<>();

    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
        ROOT.put(key.location(), this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceLocation registryName) {
        Registry<T> registry = (Registry<T>) ROOT.get(registryName);
        if (registry == null) throw new IllegalStateException("Unknown registry: " + registryName);
        return registry;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, new Holder.Reference<>(ResourceKey.m_135785_(key, id), value));
        byValue.put(value, id);
        return value;
    }

    @SafeVarargs
    public final void tag(ResourceLocation id, TagKey<T>... tags) {
        // Tags are attached by hand here; in the game they are bound from loaded tag data.
        byId.get(id).tags.addAll(Set.of(tags));
    }

    /**
     * The game's registries have no way to empty them; this stub can drop every entry.
     */
    public void clear() {
        byId.clear();
        byValue.clear();
    }

    @Override
    public T getValue(ResourceLocation id) {
        Holder.Reference<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Collection<T> getValues() {
        return byValue.keySet();
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> valueKey) {
        Holder.Reference<T> holder = byId.get(valueKey.location());
        if (holder == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + valueKey.location());
        return holder;
    }
}
