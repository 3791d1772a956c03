/*
 * Registers, on the mod bus and only on the client, a renderer constructor for each of three
 * tooltip data classes. Components such as HealingItemTooltip added to a tooltip can then be
 * turned into drawable client components.
 */
package net.calbezo.wnhealth.tooltip;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.tooltip.bodypart.BodyPartClientTooltip;
import net.calbezo.wnhealth.tooltip.bodypart.BodyPartTooltip;
import net.calbezo.wnhealth.tooltip.damage.DamageClientTooltip;
import net.calbezo.wnhealth.tooltip.damage.DamageTooltip;
import net.calbezo.wnhealth.tooltip.healing.HealingItemClientTooltip;
import net.calbezo.wnhealth.tooltip.healing.HealingItemTooltip;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class TooltipCreate {
    @SubscribeEvent
    public static void register(RegisterClientTooltipComponentFactoriesEvent event) {
        // Each data class needs its own entry; a component class added to a tooltip without one
        // here has no renderer.
        event.register(HealingItemTooltip.class, HealingItemClientTooltip::new);

        event.register(DamageTooltip.class, DamageClientTooltip::new);

        event.register(BodyPartTooltip.class, BodyPartClientTooltip::new);
    }
}
