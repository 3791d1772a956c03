/*
 * Extends client item tooltips for healing items in two steps that share one static field.
 * onItemTooltip appends getDesc lines, or a hint for the medical herbs sprout, and remembers the
 * hovered stack. onTooltip, on the later GatherComponents event, looks that stack up in
 * HealingItemClient and adds a HealingItemTooltip image component.
 */
package net.calbezo.wnhealth.system.healing;

import com.mojang.datafixers.util.Either;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.client.data.HealingItemClient;
import net.calbezo.wnhealth.item.ModItems;
import net.calbezo.wnhealth.tooltip.healing.HealingItemTooltip;

@Mod.EventBusSubscriber(modid = "wnhealth", value = Dist.CLIENT)
public class HealingItemsUseClient {

    /**
     * Hand-off from onItemTooltip to onTooltip; it holds f_41583_ when no tooltip is pending.
     */
    private static ItemStack currentHovered = ItemStack.f_41583_;

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.getItemStack();

        currentHovered = event.getItemStack();

        HealingItem healingItem = HealingItemClient.getHealingItem(itemStack.m_41720_());

        if (healingItem != null) {
            event.getToolTip().addAll(healingItem.getDesc());
        } else if (itemStack.m_150930_(ModItems.MEDICAL_HERBS_SPROUT.get())) {
            event.getToolTip().add(Component.m_237115_("text.wnhealth.bush_tip").m_130940_(ChatFormatting.GRAY));
        }
    }

    @SubscribeEvent
    public static void onTooltip(RenderTooltipEvent.GatherComponents event) {
        HealingItem healingItem = HealingItemClient.getHealingItem(currentHovered.m_41720_());
        // Cleared right after reading, so a gather event with no preceding ItemTooltipEvent adds
        // nothing for a stale stack.
        currentHovered = ItemStack.f_41583_;

        if(healingItem == null) return;

        // Either.right marks the entry as a TooltipComponent rather than text; TooltipCreate
        // registers its renderer.
        event.getTooltipElements().add(
                Either.right(
                        new HealingItemTooltip(healingItem)
                )
        );
    }
}
