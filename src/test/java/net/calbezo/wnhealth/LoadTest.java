/*
 * Checks that loading the mod registers its content on both sides: the item and effect in Forge
 * registries, HUD overlays, key mappings, tooltip factories, the particle provider, the menu
 * screen and the config-screen extension. It then checks which items each creative tab shows and
 * in what order. TestHost.load() alone is enough; no world is joined.
 */
package net.calbezo.wnhealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.effect.effects.Dizziness;
import net.calbezo.wnhealth.item.ModCreativeTabs;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.particle.ModParticles;
import net.calbezo.wnhealth.screen.ModMenuTypes;
import net.calbezo.wnhealth.tooltip.bodypart.BodyPartTooltip;
import net.calbezo.wnhealth.tooltip.damage.DamageTooltip;
import net.calbezo.wnhealth.tooltip.healing.HealingItemTooltip;
import net.calbezo.wnhealth.util.KeyBinding;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersTheModsContent() {
        Minecraft mc = TestHost.load();

        // The item's id is medicinal_herbs while its field is MEDICAL_HERBS; this lookup ties the
        // two together.
        Item herbs = ForgeRegistries.ITEMS.getValue(new ResourceLocation("wnhealth", "medicinal_herbs"));
        assertEquals(ModItems.MEDICAL_HERBS.get(), herbs);
        assertEquals(16, herbs.getMaxStackSize());
        assertInstanceOf(Dizziness.class, ModEffects.DIZZINESS.get());

        List<String> overlays = GuiOverlayManager.getOverlays().stream().map(NamedGuiOverlay::id).map(ResourceLocation::toString).toList();
        // Each overlay id carries the "wnh." prefix after the mod namespace.
        assertTrue(overlays.containsAll(List.of("wnhealth:wnh.health", "wnhealth:wnh.health_big_simple", "wnhealth:wnh.health_big_model",
                "wnhealth:wnh.vignette_pain", "wnhealth:wnh.vignette_drown", "wnhealth:wnh.vignette_blood_loss")), overlays.toString());
        assertTrue(KeyMapping.getAll().containsAll(List.of(KeyBinding.HEALTH_MENU_KEY, KeyBinding.SWITCH_HAND_KEY)));
        for (Class<?> tooltip : List.of(HealingItemTooltip.class, DamageTooltip.class, BodyPartTooltip.class))
            assertNotNull(RegisterClientTooltipComponentFactoriesEvent.getFactory(tooltip), tooltip.getSimpleName());
        assertTrue(mc.particleEngine.hasProvider(ModParticles.BLOOD_DROP.get()));
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.HEALTH_MENU.get()));
        // This extension point is what lets the config screen open from the mod list.
        assertTrue(ModLoadingContext.getExtensionPoint("wnhealth", ConfigScreenHandler.ConfigScreenFactory.class).isPresent());

        // The mod's own tab lists all six items in this order, with the sprout first.
        assertEquals(List.of(ModItems.MEDICAL_HERBS_SPROUT.get(), ModItems.MEDICAL_HERBS.get(), ModItems.MEDICINAL_OINTMENT.get(),
                        ModItems.ANTI_MAGIC_MIXTURE.get(), ModItems.SPLIT_AMETHYST.get(), ModItems.MEDICAL_LEAF.get()),
                ModCreativeTabs.WNHEALTH_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        // The tab keyed by f_256839_ shows every item except the sprout, in the same order.
        assertEquals(List.of(ModItems.MEDICAL_HERBS.get(), ModItems.MEDICINAL_OINTMENT.get(), ModItems.ANTI_MAGIC_MIXTURE.get(),
                        ModItems.SPLIT_AMETHYST.get(), ModItems.MEDICAL_LEAF.get()),
                ForgeRegistries.CREATIVE_MODE_TABS.m_246971_(CreativeModeTabs.f_256839_).value().getDisplayItems().stream().map(ItemStack::getItem).toList());
        // The sprout alone goes to the tab keyed by f_256776_.
        assertEquals(List.of(ModItems.MEDICAL_HERBS_SPROUT.get()),
                ForgeRegistries.CREATIVE_MODE_TABS.m_246971_(CreativeModeTabs.f_256776_).value().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
