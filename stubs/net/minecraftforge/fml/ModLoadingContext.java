// Stand-in for Forge's ModLoadingContext (not the real library): configs and extension points of the active mod.
package net.minecraftforge.fml;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        ModLoader.LoadedMod mod = ModLoader.activeModOrNull();
        return mod == null ? "minecraft" : mod.modId();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModLoader.LoadedMod mod = ModLoader.activeMod();
        mod.configs().add(new ModConfig(type, spec, mod.modId(), fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        ModLoader.activeMod().extensionPoints().put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> getExtensionPoint(String modId, Class<T> point) {
        return ModLoader.getMod(modId).map(mod -> (Supplier<T>) mod.extensionPoints().get(point)).map(Supplier::get);
    }
}
