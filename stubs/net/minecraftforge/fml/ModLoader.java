// Stand-in for Forge's mod loader (not the real library): reads META-INF/mods.toml, constructs each @Mod class,
// registers its @Mod.EventBusSubscriber classes, then fires the mod-bus events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public record LoadedMod(String modId, EventBus bus, List<ModConfig> configs, Map<Class<?>, Supplier<?>> extensionPoints,
                            List<Object> instance) {}

    private static final Map<String, LoadedMod> MODS = new LinkedHashMap<>();
    private static LoadedMod active;
    private static boolean loaded;

    public static LoadedMod activeMod() {
        if (active == null) throw new IllegalStateException("No mod is being loaded");
        return active;
    }

    static LoadedMod activeModOrNull() {
        return active;
    }

    public static Optional<LoadedMod> getMod(String modId) {
        return Optional.ofNullable(MODS.get(modId));
    }

    public static List<String> getModIds() {
        return new ArrayList<>(MODS.keySet());
    }

    /** Loads every mod on the class path once; later calls do nothing. */
    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        Bootstrap.bootStrap();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) loadModFile(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // RegisterEvent fires only for these seven registries, while Forge fires it for every
        // registry, so a handler waiting on any other registry key is never called.
        for (Registry<?> registry : List.of((Registry<?>) ForgeRegistries.BLOCKS, (Registry<?>) ForgeRegistries.ITEMS,
                (Registry<?>) ForgeRegistries.MOB_EFFECTS, (Registry<?>) ForgeRegistries.SOUND_EVENTS,
                (Registry<?>) ForgeRegistries.PARTICLE_TYPES, (Registry<?>) ForgeRegistries.MENU_TYPES, ForgeRegistries.CREATIVE_MODE_TABS))
            fire(() -> new RegisterEvent(registry));
        for (LoadedMod mod : MODS.values()) {
            active = mod;
            for (ModConfig config : mod.configs()) {
                // Every registered config is loaded here whatever its type, while Forge loads
                // SERVER configs only when a world's server starts.
                ConfigTracker.load(config, FMLPaths.getConfigDir());
                mod.bus().post(new ModConfigEvent.Loading(config));
            }
            active = null;
        }
        List<Runnable> work = new ArrayList<>();
        fire(() -> new FMLCommonSetupEvent(work));
        fire(() -> new FMLClientSetupEvent(work));
        // Both setup events reach each mod in turn on this thread, and all queued work runs only
        // after both have fired. Forge dispatches setup events in parallel and runs common-setup
        // work before client setup begins.
        work.forEach(Runnable::run);
        fire(RegisterKeyMappingsEvent::new);
        fire(RegisterGuiOverlaysEvent::new);
        fire(RegisterClientTooltipComponentFactoriesEvent::new);
        fire(() -> new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            CreativeModeTab.Output output = tab.buildContents();
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab));
            fire(() -> new BuildCreativeModeTabContentsEvent(key, output));
        }
    }

    /** Posts a fresh event on each mod's bus, with that mod active. */
    private static void fire(Supplier<Event> event) {
        for (LoadedMod mod : MODS.values()) {
            active = mod;
            try {
                mod.bus().post(event.get());
            } finally {
                active = null;
            }
        }
    }

    private static void loadModFile(URL tomlUrl) throws IOException {
        String toml;
        try (InputStream in = tomlUrl.openStream()) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> classNames = classesBeside(tomlUrl);
        List<Config> mods = new TomlParser().parse(toml).get("mods");
        for (Config modInfo : mods) {
            String modId = modInfo.get("modId");
            LoadedMod mod = new LoadedMod(modId, new EventBus(), new ArrayList<>(), new LinkedHashMap<>(), new ArrayList<>());
            MODS.put(modId, mod);
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames) {
                try {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here; the game would skip it too
                }
            }
            active = mod;
            try {
                for (Class<?> c : classes) {
                    Mod annotation = c.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(modId)) mod.instance().add(c.getDeclaredConstructor().newInstance());
                }
                if (mod.instance().isEmpty()) throw new IllegalStateException("No @Mod class for mod id " + modId);
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                    // The stub always acts as a physical client: subscribers that leave out
                    // Dist.CLIENT are skipped, even where Forge on a dedicated server would
                    // register them.
                    if (!List.of(sub.value()).contains(Dist.CLIENT)) continue;
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.bus() : MinecraftForge.EVENT_BUS).register(c);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
            } finally {
                active = null;
            }
        }
    }

    /** The classes in the same class path root (folder or jar) as the mods.toml. */
    private static List<String> classesBeside(URL tomlUrl) throws IOException {
        String url = tomlUrl.toString();
        String rootUrl = url.substring(0, url.length() - "META-INF/mods.toml".length());
        List<String> names = new ArrayList<>();
        if (rootUrl.startsWith("jar:")) {
            String jarPath = rootUrl.substring("jar:file:".length(), rootUrl.length() - 2);
            try (JarFile jar = new JarFile(jarPath)) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
            }
            return names;
        }
        Path root;
        try {
            root = Paths.get(new URL(rootUrl).toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                String rel = root.relativize(p).toString().replace('\\', '/');
                names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
            });
        }
        return names;
    }
}
