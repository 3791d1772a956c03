/*
 * Listens on the mod event bus while creative tabs are built, and adds this mod's herb-related
 * items to one tab and the sprout to another, chosen by comparing the tab key.
 */
package net.calbezo.wnhealth.event.help;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.item.ModItems;

/**
 * Both the class annotation and the static handler let the mod bus call addItemsToTabs without an
 * instance.
 */
@Mod.EventBusSubscriber(modid = "wnhealth", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ItemTab {
    @SubscribeEvent
    public static void addItemsToTabs(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference; a tab matching neither key gets nothing from this
        // handler.
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            //药草类
            event.m_246326_(ModItems.MEDICAL_HERBS.get());
            event.m_246326_(ModItems.MEDICINAL_OINTMENT.get());
            event.m_246326_(ModItems.ANTI_MAGIC_MIXTURE.get());
            event.m_246326_(ModItems.SPLIT_AMETHYST.get());
            event.m_246326_(ModItems.MEDICAL_LEAF.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256776_) {
            //自然物
            event.m_246326_(ModItems.MEDICAL_HERBS_SPROUT.get());
        }
    }
}
