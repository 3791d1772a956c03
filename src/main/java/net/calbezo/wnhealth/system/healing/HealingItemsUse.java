/*
 * Handles right-clicks on the server. When the held item is registered in HealingItem.list, it
 * opens HealthMenu for the player with the slot index of the used stack.
 */
package net.calbezo.wnhealth.system.healing;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.screen.health.HealthMenu;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class HealingItemsUse {

    @SubscribeEvent
    public static void onItemUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().f_46443_) return;

        ItemStack itemStack = event.getItemStack();

        // Items not in the list return here without the event being touched, so their normal use
        // goes on.
        if (!HealingItem.isHealingItem(itemStack.m_41720_())) return;

        // 40 is the offhand slot
        int slotIndex = event.getHand() == InteractionHand.MAIN_HAND ? event.getEntity().m_150109_().f_35977_ : 40;

        HealthMenu.open((ServerPlayer) event.getEntity(), slotIndex);
    }
}
