/*
 * Registers one creative-mode tab in the wnhealth namespace through a deferred register. The tab's
 * item-stack supplier and its content callback call get() on ModItems entries only when they run,
 * so those items must already be registered by then; the callback hands six items to the output,
 * one call each.
 */
package net.calbezo.wnhealth.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Deferred register for the wnhealth mod id; its entries exist only after it is added to a mod
     * event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "wnhealth");

    /**
     * The builder chain sits inside the supplier, so it runs at registration time, not when this
     * class loads.
     */
    public static final RegistryObject<CreativeModeTab> WNHEALTH_TAB = CREATIVE_TABS.register("wnhealth_tab",
            () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.wnhealth_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.MEDICAL_HERBS.get()))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items reach the output in exactly this call order.
                        pOutput.m_246326_(ModItems.MEDICAL_HERBS_SPROUT.get());
                        pOutput.m_246326_(ModItems.MEDICAL_HERBS.get());
                        pOutput.m_246326_(ModItems.MEDICINAL_OINTMENT.get());
                        pOutput.m_246326_(ModItems.ANTI_MAGIC_MIXTURE.get());

                        pOutput.m_246326_(ModItems.SPLIT_AMETHYST.get());
                        pOutput.m_246326_(ModItems.MEDICAL_LEAF.get());
                    })
                    .m_257652_());
}
