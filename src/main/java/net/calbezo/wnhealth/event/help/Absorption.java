/*
 * Mirrors the vanilla absorption effect onto the per-limb absorption values held in the player's
 * BODY capability, on the server only. When the effect is added, each limb's absorption is raised
 * to at least the effect's points. When the effect is removed or expires, both handlers share one
 * helper that zeroes every limb. After each limb change, a PartInfoSyncS2C packet with that limb's
 * damage, bleeding and absorption keeps the client in step.
 */
package net.calbezo.wnhealth.event.help;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.calbezo.wnhealth.capabilities.CapabilityProvider;
import net.calbezo.wnhealth.capabilities.caps.limbs.LimbObject;
import net.calbezo.wnhealth.network.packages.ModPackages;
import net.calbezo.wnhealth.network.packages.s2c.PartInfoSyncS2C;

@Mod.EventBusSubscriber(modid = "wnhealth")
public class Absorption {
    @SubscribeEvent
    public static void absorptionEffectAdd(MobEffectEvent.Added event) {
        if (event.getEntity() instanceof Player player){
            // Client-side events return here, which is what makes the later cast to ServerPlayer
            // hold.
            if(player.level().isClientSide) return;
            MobEffectInstance effect = event.getEffectInstance();
            if (effect.getEffect() != MobEffects.ABSORPTION)
                return;

            // Each absorption level grants two points to every limb
            int absorptionPoints = (effect.getAmplifier() + 1) * 2;

            player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {

                for (LimbObject limb : body.getLimbs()) {
                    float absorption = Math.max(limb.getAbsorption(), absorptionPoints);
                    limb.setAbsorption(absorption);
                    ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);
                }
            });
        }
    }

    @SubscribeEvent
    public static void absorptionEffectRemoved(MobEffectEvent.Remove event) {
        if (event.getEntity() instanceof Player player){
            if(player.level().isClientSide) return;
            MobEffectInstance effect = event.getEffectInstance();
            absorptionRemove(player, effect);
        }
    }

    @SubscribeEvent
    public static void absorptionEffectExpire(MobEffectEvent.Expired event) {
        if (event.getEntity() instanceof Player player){
            if(player.level().isClientSide) return;
            MobEffectInstance effect = event.getEffectInstance();
            absorptionRemove(player, effect);
        }
    }

    private static void absorptionRemove(Player player, MobEffectInstance effect) {
        // Both the Remove and Expired handlers pass their instance straight in, so the null check
        // lives here once for both.
        if (effect == null) return;
        if (effect.getEffect() != MobEffects.ABSORPTION) return;

        player.getCapability(CapabilityProvider.BODY).ifPresent(body -> {

            for (LimbObject limb : body.getLimbs()) {
                // Every limb is cleared outright, whatever value the add handler or anything else
                // set.
                limb.setAbsorption(0);
                ModPackages.sendToPlayer(new PartInfoSyncS2C(limb.getDamageList(), limb.getBleedingList(), limb.getAbsorption(), limb.bodyPart), (ServerPlayer) player);
            }
        });
    }
}
