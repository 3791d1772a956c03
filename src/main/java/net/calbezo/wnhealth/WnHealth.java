/*
 * Serves as the mod's entry point, run when the loader builds the @Mod class. The constructor
 * attaches the deferred registries and setup listeners to the mod event bus and maps six limb
 * names to their constructors. It also registers the common and client config files and subscribes
 * the instance to the game event bus. Packet registration waits for common setup, and each
 * config's values are baked whenever that config loads or reloads. The client-only nested class
 * adds the config screen, the health menu screen, the bush render layer and six HUD overlays.
 */
package net.calbezo.wnhealth;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.calbezo.wnhealth.block.ModBlocks;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbRegistry;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.arm.ArmRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegLeft;
import net.calbezo.wnhealth.capabilities.caps.limbs.leg.LegRight;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Head;
import net.calbezo.wnhealth.capabilities.caps.limbs.misc.Torso;
import net.calbezo.wnhealth.client.caps.BodyData;
import net.calbezo.wnhealth.config.ClientConfig;
import net.calbezo.wnhealth.config.ClientConfigValues;
import net.calbezo.wnhealth.config.CommonConfig;
import net.calbezo.wnhealth.config.CommonConfigValues;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.hud.HudOverlay;
import net.calbezo.wnhealth.item.ModCreativeTabs;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.particle.ModParticles;
import net.calbezo.wnhealth.screen.ModMenuTypes;
import net.calbezo.wnhealth.screen.config.ConfigMainScreen;
import net.calbezo.wnhealth.screen.health.HealthScreen;
import net.calbezo.wnhealth.sound.ModSounds;

import org.slf4j.Logger;

@Mod(WnHealth.MOD_ID)
public class WnHealth {
    public static final String MOD_ID = "wnhealth";
    /**
     * Game ticks per second, used as a multiplier so durations read in seconds.
     */
    public static final Integer SEC = 20;
    /**
     * Duration in ticks: 15 * 20 + 10 = 310, about fifteen and a half seconds.
     */
    public static final int NEG_EFFECT_TIME = 15 * SEC + 10;
    public static final RandomSource RANDOM_SOURCE = RandomSource.m_216327_();
    public static final Logger LOGGER = LogUtils.getLogger();

    public WnHealth() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onConfigLoad);
        // Each deferred register must be attached to the mod bus here, in the constructor, so its
        // entries are created when the matching registry event fires.
        ModBlocks.BLOCKS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        BodyData.init();

        // The string keys name the six limbs, and each maps to a constructor so LimbRegistry can
        // build fresh limb instances.
        LimbRegistry.register("head", Head::new);
        LimbRegistry.register("torso", Torso::new);
        LimbRegistry.register("arm_left", ArmLeft::new);
        LimbRegistry.register("arm_right", ArmRight::new);
        LimbRegistry.register("leg_left", LegLeft::new);
        LimbRegistry.register("leg_right", LegRight::new);

        // Configs are registered during construction so the loader can read them before setup. The
        // paths put both files in a WnHealth subfolder of the config directory.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.CONFIG, "WNHealth/common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.CONFIG, "WNHealth/client.toml");
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Packet registration is deferred to common setup instead of the constructor.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        ModPackages.register();
    }

    /**
     * Bakes the values of the config that was loaded or reloaded, so they are set before any
     * player joins.
     */
    private void onConfigLoad(final ModConfigEvent event) {
        // The event's spec is compared by identity, so only the config that actually loaded is
        // baked. Both checks run, and a config matching neither is ignored.
        if (event.getConfig().getSpec() == CommonConfig.CONFIG) CommonConfigValues.bake();
        if (event.getConfig().getSpec() == ClientConfig.CONFIG) ClientConfigValues.bake();
    }



    /**
     * Found through the annotation and subscribed to the mod bus on the physical client only, so
     * these client classes never load on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {

            // Lets the mods list open ConfigMainScreen, passing the screen it was opened from as
            // the parent.
            ModLoadingContext.get().registerExtensionPoint(
                    ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ConfigMainScreen(parent))
            );
            // Screen binding is queued with enqueueWork to run on the main thread after the
            // parallel setup phase.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(ModMenuTypes.HEALTH_MENU.get(), HealthScreen::new);
            });
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MEDICAL_HERBS_BUSH.get(), RenderType.m_110463_());
        }



        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {

            // Each overlay gets an id under the wnh prefix and is placed below all vanilla
            // overlays.
            event.registerBelowAll("wnh.health", HudOverlay.HUD_HEALTH_TOTAL);
            event.registerBelowAll("wnh.health_big_simple", HudOverlay.HUD_HEALTH_BIG);
            event.registerBelowAll("wnh.health_big_model", HudOverlay.HUD_HEALTH_ALT);
            event.registerBelowAll("wnh.vignette_pain", HudOverlay.HUD_VIGNETTE_PAIN);
            event.registerBelowAll("wnh.vignette_drown", HudOverlay.HUD_VIGNETTE_DROWN);
            event.registerBelowAll("wnh.vignette_blood_loss", HudOverlay.HUD_VIGNETTE_BLOOD_LOSS);

        }

    }
}
