// Stand-in for Minecraft's ParticleEngine (not the game's code): providers by type, sprite sets from
// assets/<ns>/particles/<name>.json, and the live particles it ticks.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    /** Every particle the server or the client asked for, including those with no provider here (dust). */
    public final List<ParticleOptions> requested = new ArrayList<>();

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // Sprites are read and checked as soon as the type is registered, and a missing
        // description or texture throws here; the game's engine instead hands the provider a
        // sprite set that resource loading fills later.
        providers.put(type, registration.create(loadSprites(type)));
    }

    public boolean hasProvider(ParticleType<?> type) {
        return providers.containsKey(type);
    }

    /** Reads the type's particle description; each texture must exist under textures/particle/. */
    private static SpriteSet loadSprites(ParticleType<?> type) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing particle description " + path);
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(e.getAsString());
                String texture = "assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png";
                if (ParticleEngine.class.getClassLoader().getResource(texture) == null) throw new IllegalStateException("Missing texture " + texture);
                sprites.add(new TextureAtlasSprite(name));
            }
        } catch (java.io.IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
        return (age, lifetime) -> sprites.get(age * (sprites.size() - 1) / lifetime);
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double dx, double dy, double dz) {
        requested.add(options);
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, dx, dy, dz);
        // The particle joins the ticked list at once with no cap, unlike the game's engine, which
        // queues new particles until its next tick and keeps at most 16384 per render type.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) {
            p.m_5989_();
            if (!p.isAlive()) particles.remove(p);
        }
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public void clear() {
        particles.clear();
        requested.clear();
    }
}
