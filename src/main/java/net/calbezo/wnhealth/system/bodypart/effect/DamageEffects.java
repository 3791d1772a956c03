/*
 * Drives per-tick limb effects and removes a speed modifier. On each player tick, living players
 * for whom neither m_7500_ nor m_5833_ holds get every limb ticked. The server walks the limbs in
 * the player's Body capability, while the client ticks BodyData's limbs only for the local player.
 * When INJURED_LEG is removed on the server, the InjuredLeg speed modifier is taken off the
 * Attributes.f_22279_ instance.
 */
package net.calbezo.wnhealth.system.bodypart.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.Body;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.client.caps.BodyData;
import net.calbezo.wnhealth.effect.ModEffects;
import net.calbezo.wnhealth.effect.effects.InjuredLeg;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class DamageEffects {


    /**
     * event.phase is not checked, so onServerTick and onClientTick run in both the START and END
     * phases of each tick.
     */
    @SubscribeEvent
    public static void damageEffectApply(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player.m_21224_()) return;
        if (player.m_7500_() || player.m_5833_()) return;

        if (event.side.isServer()) {
            player.getCapability(CapabilityProvider.BODY).ifPresent((Body body) -> {
                for (LimbObject limb : body.getLimbs()) {
                    limb.onServerTick(player);
                }
            });
        } else {
            // Client-side, this event fires for every player entity. Limbs from BodyData are
            // ticked only for the player identical to Minecraft.m_91087_().f_91074_.
            if (player != Minecraft.m_91087_().f_91074_) return;
            for (LimbObject limb : BodyData.getLimbs())
                limb.onClientTick(player);
        }
    }

    @SubscribeEvent
    public static void injuredLegEffectRemoved(MobEffectEvent.Remove event) {
        LivingEntity entity = event.getEntity();
        MobEffect effect = event.getEffect();

        // Returns early when m_9236_().f_46443_ is true, so the modifier is removed only on the
        // server side.
        if (entity.m_9236_().f_46443_) return;

        // Removals of any other effect, or removals with a null effect, are ignored.
        if (effect != null && effect == ModEffects.INJURED_LEG.get()) {
            AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);

            if (attributeInstance != null) {
                // The modifier is looked up by UUID and removed only if present. Other modifiers
                // on the attribute are left in place.
                if (attributeInstance.m_22111_(InjuredLeg.SPEED_MODIFIER_UUID) != null) {
                    attributeInstance.m_22120_(InjuredLeg.SPEED_MODIFIER_UUID);
                }
            }
        }
    }
}
